/*
 * Lists friends to share with, binding each friend's headImg as an avatar and userName as the
 * label.
 */
package com.zenroza.zenroza.adapter.common

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.mine.UserFriend
import com.zenroza.zenroza.utils.GlideUtils

class FriendsShareAdapter(data: MutableList<UserFriend>?) : BaseQuickAdapter<UserFriend, BaseViewHolder>(R.layout.item_share, data) {
    override fun convert(holder: BaseViewHolder, item: UserFriend) {
        GlideUtils.loadUserAvatar(context, item.headImg, holder.getView(R.id.iv_share))
        holder.setText(R.id.tv_name, item.userName)
    }
}
