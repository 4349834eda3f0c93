/*
 * Tells DiffUtil when two recommendation entries are the same item and whether their displayed
 * data changed.
 */
package com.zenroza.zenroza.diff

import androidx.recyclerview.widget.DiffUtil

import com.zenroza.zenroza.bean.common.RecommendBean

class RecommendDiffCallback :DiffUtil.ItemCallback<RecommendBean>(){
    override fun areItemsTheSame(oldItem: RecommendBean, newItem: RecommendBean): Boolean {
        // Both itemType and id must match, so an entry with id 5 under a different itemType is
        // handled as a different item.
        return oldItem.itemType == newItem.itemType && oldItem.id ==newItem.id
    }

    override fun areContentsTheSame(oldItem: RecommendBean, newItem: RecommendBean): Boolean {
        // Compares the shown fields and counters with ==; a change in any one, such as replyNum,
        // marks the item as changed.
        return (oldItem.itemType == newItem.itemType) && (oldItem.type == newItem.type)
                && (oldItem.images == newItem.images) && (oldItem.title == newItem.title)
                && (oldItem.applyInfo == newItem.applyInfo) && (oldItem.thumbImage == newItem.thumbImage)
                && (oldItem.userId == newItem.userId) && (oldItem.collectNum == newItem.collectNum)
                && (oldItem.commentNum == newItem.commentNum) && (oldItem.likeNum == newItem.likeNum)
                && (oldItem.replyNum == newItem.replyNum)
    }
}
