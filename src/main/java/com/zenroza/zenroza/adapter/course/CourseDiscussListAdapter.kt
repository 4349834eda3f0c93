/*
 * Lists course discussions in the course-review layout, hiding the rating and the reply label.
 * Each row shows author, time, text, images, the latest reply with the reply count, and likes. The
 * full convert and the "alike_status" payload convert share bindLike. Taps go to an optional
 * listener as the row's position at tap time; the avatar tap also passes the author's id.
 */
package com.zenroza.zenroza.adapter.course

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaeger.ninegridimageview.NineGridImageView
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.zenroza.commoncore.widget.CircleImageView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.Discuss
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.utils.DateUtil
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.widget.ExpandLayout
import com.zenroza.zenroza.widget.emojicon.EaseSmileUtils
import cc.shinichi.library.ImagePreview

/**
 * 课程讨论列表: a discussion with its images, likes and the latest reply. The "alike_status"
 * payload rebinds only the like part.
 */
class CourseDiscussListAdapter(data: MutableList<Discuss>?) :
    BaseQuickAdapter<Discuss, BaseViewHolder>(R.layout.item_course_comment, data), LoadMoreModule {
    /**
     * Null until setListener is called; every click handler calls it with a safe call.
     */
    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Discuss) {
        val header = holder.getView<CircleImageView>(R.id.civ_user_head)
        GlideUtils.loadUserAvatar(context, item.headImg, header)
        header.clickWithTrigger { listener?.usernameClick(holder.bindingAdapterPosition, item.userId) }
        // An identity of 1 appends "（老师）" to the name; any other value shows the bare name.
        holder.setText(R.id.tv_user_name, if (item.identity == 1) item.userName + "（老师）" else item.userName)
        // createTime is in seconds and is multiplied to milliseconds before formatting.
        holder.setText(R.id.tv_time, DateUtil.getTimeStandard(item.createTime * 1000L))
        holder.setGone(R.id.rating, true)
        holder.setGone(R.id.rtv_reply, true)
        // A null content is formatted as an empty string and the view is hidden on the next line.
        holder.setText(R.id.reply_content, EaseSmileUtils.getSmiledText(context, item.content ?: ""))
        holder.setGone(R.id.reply_content, item.content.isNullOrEmpty())
        val images = holder.getView<NineGridImageView<String>>(R.id.ngiv_comment)
        // With no images the grid is only hidden; its old data is not cleared.
        if (item.images.isNullOrEmpty()) {
            images.visibility = View.GONE
        } else {
            images.visibility = View.VISIBLE
            images.setAdapter(imageAdapter)
            images.setImagesData(item.images)
            // The preview opens at the tapped index within this discussion's own images, with the
            // download button off.
            images.setItemImageClickListener { c, _, index, _ ->
                ImagePreview.getInstance().setContext(c).setIndex(index).setImageList(item.images)
                    .setShowDownButton(false).start()
            }
        }
        // The latest reply and the reply count; both open the whole thread.
        val reply = item.twoDiscuss
        // The block hides only when there is no latest reply and the count is zero; a null reply
        // with commentNum 3 still shows, with empty reply text and "共3条回复".
        holder.setGone(R.id.ll_all_comment, reply == null && item.commentNum == 0)
        holder.getView<ExpandLayout>(R.id.tv_reply).setContent(
            if (reply == null) "" else EaseSmileUtils.getSmiledText(context, reply.userName + "：" + reply.content)
        )
        holder.setText(R.id.tv_all_comment_num, "共" + item.commentNum + "条回复")
        holder.getView<View>(R.id.ll_all_comment).clickWithTrigger {
            listener?.onAllCommentClick(holder.bindingAdapterPosition)
        }
        bindLike(holder, item)
        holder.getView<View>(R.id.iv_like_status).clickWithTrigger {
            listener?.onIvLikeStatusClick(holder.bindingAdapterPosition)
        }
    }

    /**
     * The key is "alike_status", not "alike" as in the other comment adapters, so notifications
     * must use this exact string.
     */
    override fun convert(holder: BaseViewHolder, item: Discuss, payloads: List<Any>) {
        if (payloads.contains("alike_status")) bindLike(holder, item)
    }

    private fun bindLike(holder: BaseViewHolder, item: Discuss) {
        holder.getView<ImageView>(R.id.iv_like_status)
            .setImageResource(if (item.alikeStatus == 1) R.mipmap.icon_praise_yes else R.mipmap.icon_praise_no)
        // Zero likes shows empty text instead of "0".
        holder.setText(R.id.tv_like_num, if (item.likeNum > 0) item.likeNum.toString() else "")
    }

    /**
     * Initialised when the adapter is constructed, so it exists before the first convert although
     * it is declared below it.
     */
    private val imageAdapter = object : NineGridImageViewAdapter<String>() {
        override fun onDisplayImage(context: Context, imageView: ImageView, s: String) {
            GlideUtils.loadImage(context, s, imageView)
        }
    }

    /**
     * Each position is bindingAdapterPosition read at tap time and may be -1 for a row that is
     * being removed.
     */
    interface OnItemClickListener {
        fun onAllCommentClick(position: Int)

        fun onIvLikeStatusClick(position: Int)

        fun usernameClick(position: Int, userId: Int)
    }
}
