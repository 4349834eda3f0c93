/*
 * Shows group members as avatars for type 1 and as the rl_invite view for any other type; exactly
 * one of the two views is visible per row.
 */
package com.zenroza.zenroza.adapter.common

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RRelativeLayout
import com.zenroza.commoncore.widget.CircleImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.order.TeamInfoBean
import com.zenroza.zenroza.utils.GlideUtils

class InviteGroupUserAdapter(data: MutableList<TeamInfoBean.JoinPeople>) :
    BaseQuickAdapter<TeamInfoBean.JoinPeople, BaseViewHolder>(R.layout.item_invite_group_user, data) {
    override fun convert(holder: BaseViewHolder, item: TeamInfoBean.JoinPeople) {
        val rlInvite = holder.getView<RRelativeLayout>(R.id.rl_invite)
        val civAvatar = holder.getView<CircleImageView>(R.id.civ_user_avatar)

        // Visibility is set in both branches because holders are recycled. The avatar is loaded
        // only for type 1, so other rows never start an image request.
        if (item.type == 1) {
            civAvatar.visibility = View.VISIBLE
            rlInvite.visibility = View.GONE

            GlideUtils.loadUserAvatar(context, item.headImg, civAvatar)
        } else {
            civAvatar.visibility = View.GONE
            rlInvite.visibility = View.VISIBLE
        }
    }
}
