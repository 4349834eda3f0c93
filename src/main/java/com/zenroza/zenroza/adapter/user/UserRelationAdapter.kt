/*
 * Binds a user row with avatar, name, post and fan counts and a follow button. Avatar and button
 * clicks go to a single listener set through setListener; with no listener set, clicks do nothing.
 * Clicks report only the row position, so the listener looks the item up itself.
 */
package com.zenroza.zenroza.adapter.user

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.view.BLTextView
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.user.UserRelation
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.widget.CircleImageView

class UserRelationAdapter : BaseQuickAdapter<UserRelation, BaseViewHolder>(
    R.layout.item_user_relation
) {
    private var listener: OnItemClickListener? = null
    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: UserRelation) {
        val ivAvatar = holder.getView<CircleImageView>(R.id.iv_avatar)
        val tvFollow = holder.getView<BLTextView>(R.id.tv_follow)
        val tvDt = holder.getView<TextView>(R.id.tv_dynamic_num)
        val tvFansNum = holder.getView<TextView>(R.id.tv_fans_num)

        GlideUtils.loadUserAvatar(context, item.headImg, ivAvatar)
        holder.setText(R.id.tv_name, item.username)
        tvDt.text = "动态 " + item.dataNum
        tvFansNum.text = "粉丝 " + item.fansNum
        // Hides the button on the signed-in user's own row by comparing ids from UserManager.
        tvFollow.visibility =
            if (UserManager.getUserId() == item.userId) View.GONE else View.VISIBLE
        // Status 0 shows the follow prompt with the selected state on; 1 and 2 both show followed.
        // Any other status leaves the text and selection the recycled view already had.
        when (item.status) {
            0 -> {
                tvFollow.text = "关注"
                tvFollow.isSelected = true
            }
            1, 2 -> {
                tvFollow.text = "已关注"
                tvFollow.isSelected = false
            }
        }
        // The position is read at click time rather than at bind, so it stays current after the
        // list changes.
        ivAvatar.clickWithTrigger {
            listener?.onAvatarClick(holder.bindingAdapterPosition)
        }
        tvFollow.clickWithTrigger {
            listener?.onFollowClick(holder.bindingAdapterPosition)
        }
    }

    interface OnItemClickListener {
        fun onAvatarClick(position: Int)
        fun onFollowClick(position: Int)
    }
}
