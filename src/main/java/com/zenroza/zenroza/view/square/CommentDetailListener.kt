package com.zenroza.zenroza.view.square

import com.lxj.xpopup.XPopup
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.pop.common.SimpleCommentPop
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.view.mine.activity.ReportActivity
import com.zenroza.zenroza.view.user.UserCenterActivity

/**
 * Callbacks of the comment detail pop of DynamicDetailActivity. The pop shows the replies of the
 * comment activity.commentId.
 */
class CommentDetailListener internal constructor(private val activity: DynamicDetailActivity) :
    com.zenroza.zenroza.pop.dynamic.DynamicCommentDetailPop.CommentDetailPopEventListener {

    override fun onRefresh(page: Int, pageSize: Int, type: Int) {
        activity.presenter.getDynamicCommentInfo(activity.commentId, type, page, pageSize)
    }

    override fun onLoadMore(page: Int, pageSize: Int, type: Int) {
        activity.presenter.getDynamicCommentInfo(activity.commentId, type, page, pageSize)
    }

    /**
     * A like on the comment itself is level 1, a like on one of its replies level 2.
     */
    override fun onPraiseOneAnswerClick(id: Int, like: Int) {
        activity.presenter.giveDynamicComment(id, like, 1)
    }

    override fun onPraiseComment(id: Int, type: Int) {
        activity.presenter.giveDynamicComment(id, type, 2)
    }

    /**
     * The pop already holds the new type; it reloads from page 1 with it.
     */
    override fun onTypeChangeClick(type: Int) {
        activity.dynamicCommentDetailPop?.onRefresh()
    }

    override fun onUsernameClick(id: Int) {
        UserCenterActivity.start(activity, id)
    }

    override fun onSendCommentReplyClick(id: Int, name: String) {
        val commentId = activity.commentId
        val pop = SimpleCommentPop(activity, name)
        pop.setListener { text -> activity.presenter.addCommentReply(activity.id, id, text, commentId) }
        XPopup.Builder(activity)
            .autoOpenSoftInput(true)
            .moveUpToKeyboard(true)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
    }

    override fun onLongClickCopy(content: String) {
        CopyUtils.putTextIntoClip(activity, content) {
            activity.showToast("复制成功")
        }
    }

    override fun onReport(id: Int) {
        ReportActivity.start(activity, 4, id)
    }

    override fun onReplyDel(id: Int, position: Int) {
        if (activity.deleteWarnPop == null) {
            activity.deleteWarnPop = DeleteWarnPop(activity)
        }
        // type 2: a reply, removed from the pop at position
        activity.deleteWarnPop?.setDeleteOnClickListener { activity.presenter.delComment(1, 2, id, position) }
        activity.deleteWarnPop?.showAtCenter()
    }
}
