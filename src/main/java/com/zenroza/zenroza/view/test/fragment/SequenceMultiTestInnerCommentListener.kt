/*
 * Handles events from the comment detail pop for the inner multi-question fragment and turns them
 * into presenter calls, new screens or further pops. The pops it creates are kept in the
 * fragment's fields, so the fragment's presenter, context and those fields must be usable before
 * any event arrives.
 */
package com.zenroza.zenroza.view.test.fragment

import com.lxj.xpopup.XPopup
import com.zenroza.zenroza.pop.DeleteWarnPop
import com.zenroza.zenroza.pop.common.SimpleCommentPop
import com.zenroza.zenroza.pop.test.TestCommentDetailPop
import com.zenroza.zenroza.utils.CopyUtils
import com.zenroza.zenroza.view.mine.activity.ReportActivity
import com.zenroza.zenroza.view.user.UserCenterActivity

class SequenceMultiTestInnerCommentListener internal constructor(private val fragment: SequenceMultiTestInnerFragment) :
    TestCommentDetailPop.CommonDetailPopEventListener {

    override fun onInitData(page: Int, pageSize: Int, type: Int) {
        // The first load and paging both query comments for the fragment's commentId, and only the
        // page value tells the two calls apart.
        fragment.presenter.getCommentInfo(fragment.commentId, page, pageSize, type)
    }

    override fun onLoadMore(page: Int, pageSize: Int, type: Int) {
        fragment.presenter.getCommentInfo(fragment.commentId, page, pageSize, type)
    }

    override fun onSendCommentReplyClick(replyId: Int, userName: String) {
        val questionBean = fragment.questionBean
        // Without a loaded question there is no id to reply to, so no pop opens.
        if (questionBean == null) return
        // A new pop is built for each reply, because the builder below destroys it on dismiss.
        fragment.simpleCommentPop = SimpleCommentPop(
            fragment.context,
            userName
        )
        fragment.simpleCommentPop?.apply {
            setListener { text ->
                fragment.presenter.replyComment(questionBean.id, replyId, text)
            }
        }
        XPopup.Builder(fragment.context)
            .autoOpenSoftInput(true)
            .animationDuration(50)
            .moveUpToKeyboard(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .asCustom(fragment.simpleCommentPop)
            .show()
    }

    override fun onLongClickCopy(content: String) {
        CopyUtils.putTextIntoClip(fragment.context, content) {
            fragment.showToast("复制成功")
        }
    }

    override fun onReport(commentId: Int) {
        ReportActivity.start(fragment.context, 6, commentId)
    }

    override fun onDel(commentId: Int, position: Int) {
        // The warning pop is built once and reused, and its click listener is reset on each call
        // so it deletes the comment just chosen.
        if (fragment.deleteWarnPop == null) {
            fragment.deleteWarnPop = DeleteWarnPop(fragment.context)
        }
        fragment.deleteWarnPop?.setDeleteOnClickListener { fragment.presenter.delComment(commentId, 2) }
        fragment.deleteWarnPop?.showAtCenter()
    }

    override fun onPraiseOneAnswerClick(commentId: Int, type: Int) {
        // The two praise callbacks differ only in the last argument: 1 here and 2 below.
        fragment.presenter.giveComment(commentId, type, 1)
    }

    override fun onPraiseComment(commentId: Int, type: Int) {
        fragment.presenter.giveComment(commentId, type, 2)
    }

    override fun onTypeChangeClick(type: Int) {
        fragment.commentDetailPop?.initData()
    }

    override fun onUsernameClick(userId: Int) {
        UserCenterActivity.start(fragment.context, userId)
    }
}
