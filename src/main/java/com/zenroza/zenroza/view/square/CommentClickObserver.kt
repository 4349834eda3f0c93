package com.zenroza.zenroza.view.square

import com.lxj.xpopup.XPopup
import com.zenroza.base.dao.po.BasicsResponse
import com.zenroza.base.dao.rx.RxBasicsObserver
import com.zenroza.zenroza.bean.user.BannedInfo
import com.zenroza.zenroza.pop.common.SimpleCommentPop
import com.zenroza.zenroza.utils.CommonUtil

/**
 * Result of the ban check made when a comment is tapped: a user who may comment gets the reply
 * pop for the comment at position, a banned one the ban dialog.
 */
class CommentClickObserver internal constructor(
    private val activity: DynamicDetailActivity,
    private val position: Int
) : RxBasicsObserver<BasicsResponse<BannedInfo>>() {

    override fun success(value: BasicsResponse<BannedInfo>) {
        if (value.data.status != 0) {
            CommonUtil.showBannedDialog(activity, value.data.time)
            return
        }
        val comment = activity.commentAdapter?.data?.getOrNull(position)
            ?: return
        val pop = SimpleCommentPop(activity, comment.userName)
        // The reply goes under this comment, so its id is both the parent and the list key.
        pop.setListener { text -> activity.presenter.addCommentReply(activity.id, comment.id, text, comment.id) }
        XPopup.Builder(activity)
            .autoOpenSoftInput(true)
            .moveUpToKeyboard(true)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
    }
}
