/*
 * Tells DiffUtil how to match comment items. Identity is the id alone, while content equality
 * checks the displayed fields, the image list through CompareUtil and the nested TwoList reply
 * through isSame.
 */
package com.zenroza.zenroza.diff

import androidx.recyclerview.widget.DiffUtil

import com.zenroza.zenroza.bean.dynamic.DynamicCommentListBean
import com.zenroza.zenroza.utils.CompareUtil

class DynamicCommentDiffCallback : DiffUtil.ItemCallback<DynamicCommentListBean.DynamicComment>() {
    override fun areItemsTheSame(
        oldItem: DynamicCommentListBean.DynamicComment,
        newItem: DynamicCommentListBean.DynamicComment
    ): Boolean {
        // Two comments with the same id are treated as one item even if every other field changed;
        // areContentsTheSame then decides whether that item is rebound.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: DynamicCommentListBean.DynamicComment,
        newItem: DynamicCommentListBean.DynamicComment
    ): Boolean {
        // A change in any one field, for example likeNum going from 3 to 4, makes the item count
        // as changed and be rebound; id itself is not compared here.
        return oldItem.commentNum == newItem.commentNum && oldItem.content == newItem.content
                && oldItem.headImg == newItem.headImg && oldItem.createTime == newItem.createTime
                && oldItem.alikeAnswer == newItem.alikeAnswer && oldItem.attentionStatus == newItem.attentionStatus
                && oldItem.dataId == newItem.dataId && oldItem.likeNum == newItem.likeNum
                && CompareUtil.isSameContent(oldItem.images, newItem.images)  && oldItem.type == newItem.type
                && oldItem.userId == newItem.userId && oldItem.userName == newItem.userName
                && oldItem.userLabel == newItem.userLabel && oldItem.userType == newItem.userType
                && isSame(oldItem.twoList, newItem.twoList)
    }

    private fun isSame(
        oldItem: DynamicCommentListBean.TwoList?,
        newItem: DynamicCommentListBean.TwoList?
    ): Boolean {
        // Two missing replies count as equal, while a reply present on only one side counts as a
        // change.
        if (oldItem == null && newItem == null) return true
        if (oldItem == null || newItem == null) return false
       // Only these five reply fields are compared, so a change in any other TwoList field does
       // not trigger a rebind.
       return (oldItem.id == newItem.id) &&(oldItem.content == newItem.content)
               &&(oldItem.type == newItem.type) &&(oldItem.userId == newItem.userId)
               &&(oldItem.userName == newItem.userName)
    }
}
