/*
 * Fills the grid of share actions. Most entries show their own icon and name. Type 4 and type 10
 * entries show a toggled label taken from their collect or block status, and type 9 entries appear
 * only when joined.
 */
package com.zenroza.zenroza.adapter.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.share.ShareBean

class ShareAdapter : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.item_share) {
    override fun convert(holder: BaseViewHolder, item: ShareBean) {
        // Rows are recycled, so the root is made visible first; only the type 9 branch may hide it
        // again.
        holder.setGone(R.id.ll_root, false)
        if (item.type == 4) {
            if (item.collectStatus == 0) {
                holder.setImageResource(R.id.iv_share, R.mipmap.ic_collect_share_no)
                holder.setText(R.id.tv_name, "收藏")
            } else {
                holder.setImageResource(R.id.iv_share, R.mipmap.ic_collect_share_yes)
                holder.setText(R.id.tv_name, "取消收藏")
            }
        } else if (item.type == 10) {
            if (item.blockStatus == 0) {
                holder.setImageResource(R.id.iv_share, R.mipmap.ic_block)
                holder.setText(R.id.tv_name, "拉黑")
            } else {
                holder.setImageResource(R.id.iv_share, R.mipmap.ic_block)
                holder.setText(R.id.tv_name, "取消拉黑")
            }
        } else if(item.type == 9){
                holder.setImageResource(R.id.iv_share, item.resourceId)
                holder.setText(R.id.tv_name, item.name)
                // Hidden unless joinStatus is exactly 1, so 0 or any other value removes the entry
                // from view.
                holder.setGone(R.id.ll_root, item.joinStatus != 1)
        } else {
            holder.setImageResource(R.id.iv_share, item.resourceId)
            holder.setText(R.id.tv_name, item.name)
        }
    }
}
