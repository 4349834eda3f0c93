/*
 * Renders a mixed feed of questions, courses, notes and documents. All four item types share one
 * layout, and convert switches on itemType to show either the interaction counters or the
 * apply-info line, filling the text and thumbnail from different fields per type. NOTE and DOCS
 * are bound identically. QUESTION differs only in using replyNum with a 回答 suffix for the middle
 * counter. COURSE uses thumbImage and applyInfo and leaves the counters unset while they are
 * hidden.
 */
package com.zenroza.zenroza.adapter.common

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.utils.GlideUtils

class RecommendItemAdapter(data: MutableList<RecommendBean>?) : BaseMultiItemQuickAdapter<RecommendBean, BaseViewHolder>(data) {

    /**
     * Registering each type, even with the same layout, gives every type its own view type, so
     * RecyclerView only reuses a holder for rows of the same type.
     */
    init {
        addItemType(RecommendBean.QUESTION, R.layout.item_recommend)
        addItemType(RecommendBean.COURSE, R.layout.item_recommend)
        addItemType(RecommendBean.NOTE, R.layout.item_recommend)
        addItemType(RecommendBean.DOCS, R.layout.item_recommend)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendBean) {
        val tvRecommendTitle: TextView = holder.getView(R.id.tv_title)
        val tvPraiseNum: TextView = holder.getView(R.id.tv_praise)
        val tvCommentNum: TextView = holder.getView(R.id.tv_comment)
        val tvCollectNum: TextView = holder.getView(R.id.tv_collect)
        val ivThumb: RImageView = holder.getView(R.id.iv_thumb)
        val llInteraction: LinearLayout = holder.getView(R.id.ll_interaction)
        val tvApplyInfo: TextView = holder.getView(R.id.tv_apply_info)

        when (item.itemType) {
            RecommendBean.NOTE -> {
                llInteraction.visibility = View.VISIBLE
                tvApplyInfo.visibility = View.GONE

                tvRecommendTitle.text = item.title
                // Each counter is a count plus a suffix; for example, likeNum 12 gives 12点赞.
                tvPraiseNum.text = "${item.likeNum}点赞"
                tvCommentNum.text = "${item.commentNum}评论"
                tvCollectNum.text = "${item.collectNum}收藏"

                // TextUtils.isEmpty is true for null or empty, so a missing image hides the
                // thumbnail instead of leaving an empty view visible.
                if (!TextUtils.isEmpty(item.images)) {
                    GlideUtils.loadImage(context, item.images, ivThumb)
                    ivThumb.visibility = View.VISIBLE
                } else {
                    ivThumb.visibility = View.GONE
                }
            }
            // The title is set first, then the row switches to the apply-info line. Since this
            // holder is reused only by COURSE rows, the counters it never fills stay hidden.
            RecommendBean.COURSE -> {
                tvRecommendTitle.text = item.title
                llInteraction.visibility = View.GONE
                tvApplyInfo.visibility = View.VISIBLE

                tvApplyInfo.text = item.applyInfo

                if (!TextUtils.isEmpty(item.thumbImage)) {
                    GlideUtils.loadImage(context, item.thumbImage, ivThumb)
                    ivThumb.visibility = View.VISIBLE
                } else {
                    ivThumb.visibility = View.GONE
                }
            }
            RecommendBean.DOCS -> {
                llInteraction.visibility = View.VISIBLE
                tvApplyInfo.visibility = View.GONE

                tvRecommendTitle.text = item.title
                tvPraiseNum.text = "${item.likeNum}点赞"
                tvCommentNum.text = "${item.commentNum}评论"
                tvCollectNum.text = "${item.collectNum}收藏"

                if (!TextUtils.isEmpty(item.images)) {
                    GlideUtils.loadImage(context, item.images, ivThumb)
                    ivThumb.visibility = View.VISIBLE
                } else {
                    ivThumb.visibility = View.GONE
                }
            }
            RecommendBean.QUESTION -> {
                llInteraction.visibility = View.VISIBLE
                tvApplyInfo.visibility = View.GONE

                tvRecommendTitle.text = item.title
                tvPraiseNum.text = "${item.likeNum}点赞"
                // Answers replace the comment count here: replyNum 3 shows 3回答 in tv_comment.
                tvCommentNum.text = "${item.replyNum}回答"
                tvCollectNum.text = "${item.collectNum}收藏"

                if (!TextUtils.isEmpty(item.images)) {
                    GlideUtils.loadImage(context, item.images, ivThumb)
                    ivThumb.visibility = View.VISIBLE
                } else {
                    ivThumb.visibility = View.GONE
                }
            }
        }
    }
}
