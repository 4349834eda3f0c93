/*
 * Binds the comments under a post to item_dynamic_comment rows. The full convert fills author,
 * label, text, time, images and the latest-reply block, and ends with setLike; the "alike" payload
 * convert calls only setLike. Taps forward the row's position, read at tap time, to an optional
 * listener. A long press opens a DynamicReplyLongClickPop whose reply, copy, report and delete
 * choices are passed on to the same listener.
 */
package com.zenroza.zenroza.adapter.dynamic

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cc.shinichi.library.ImagePreview
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaeger.ninegridimageview.NineGridImageView
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.lxj.xpopup.XPopup
import com.zenroza.base.utils.UserManager
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.dynamic.DynamicCommentListBean.DynamicComment
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.pop.dynamic.DynamicReplyLongClickPop
import com.zenroza.zenroza.utils.ClickableMovementMethod
import com.zenroza.zenroza.utils.DateUtil
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.utils.SpanUtils
import com.zenroza.zenroza.widget.ExpandLayout
import com.zenroza.zenroza.widget.emojicon.EaseSmileUtils

/**
 * Comments under a post: author, text, images, time, likes and a preview of the latest reply with
 * the reply count. A long press offers reply, copy, report and (own comments) delete.
 */
class DynamicCommentAdapter(data: MutableList<DynamicComment>) :
    BaseQuickAdapter<DynamicComment, BaseViewHolder>(R.layout.item_dynamic_comment, data) {
    /**
     * Null until setListener; all handlers use safe calls, so taps before that are ignored.
     */
    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * Shared by every row; it only loads each url with Glide into a grid cell.
     */
    private val imageAdapter = object : NineGridImageViewAdapter<String>() {
        override fun onDisplayImage(context: Context, imageView: ImageView, url: String) {
            GlideUtils.loadImage(context, url, imageView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: DynamicComment) {
        val avatar = holder.getView<ImageView>(R.id.civ_user_head)
        GlideUtils.loadUserAvatar(context, item.headImg, avatar)
        holder.setText(R.id.tv_user_name, item.userName)
        holder.setText(R.id.tv_label, item.userLabel)
        // The label shows only for userType 3; for every other type it is hidden even when
        // userLabel has text.
        holder.setGone(R.id.tv_label, item.userType != 3)
        holder.getView<ExpandLayout>(R.id.tv_reply).setContent(EaseSmileUtils.getSmiledText(context, item.content ?: ""))
        // createTime is in seconds; multiplying by 1000 gives the milliseconds the formatter
        // expects.
        holder.setText(R.id.tv_time, DateUtil.getTimeStandard(item.createTime * 1000))
        setLike(holder, item)

        val images = holder.getView<NineGridImageView<String>>(R.id.ngiv_comment)
        // Without images the grid is hidden and its previous data is left in place.
        if (item.images.isNullOrEmpty()) {
            images.visibility = View.GONE
        } else {
            images.visibility = View.VISIBLE
            images.setAdapter(imageAdapter)
            images.setImagesData(item.images)
            // The preview starts at the tapped index of this comment's images, with downloading
            // off.
            images.setItemImageClickListener { context, _, index, _ ->
                ImagePreview.getInstance().setContext(context).setIndex(index).setImageList(item.images)
                    .setShowDownButton(false).start()
            }
        }

        // the latest reply and "共N条回复", which opens the comment detail
        val reply = item.twoList
        // The block needs both a latest reply and a nonzero count; a reply present with commentNum
        // 0 is hidden, unlike the course discussion list.
        holder.setGone(R.id.ll_all_comment, reply == null || item.commentNum == 0)
        // With no reply the texts inside keep what the recycled row last showed, but the hidden
        // container keeps them off screen.
        if (reply != null) {
            val replyView = holder.getView<TextView>(R.id.reply_content)
            // The line starts with a clickable span for the reply author's name that reports that
            // author's id, and the reply text is appended after it.
            replyView.text = SpanUtils.setReplySpanLabel(context, "", reply.userName ?: "") {
                listener?.onReplyUsernameClick(holder.bindingAdapterPosition, reply.userId)
            }
            replyView.append(EaseSmileUtils.getSmiledText(context, reply.content ?: ""))
            // Without this movement method the username span would not respond to taps.
            replyView.movementMethod = ClickableMovementMethod.getInstance()
            holder.setText(R.id.tv_all_comment_num, "共${item.commentNum}条回复 >")
        }

        avatar.clickWithTrigger { listener?.onHeaderClick(holder.bindingAdapterPosition) }
        // The avatar and the name both lead to onHeaderClick.
        holder.getView<View>(R.id.tv_user_name).clickWithTrigger { listener?.onHeaderClick(holder.bindingAdapterPosition) }
        holder.getView<View>(R.id.iv_like_status).clickWithTrigger { listener?.onPraiseClick(holder.bindingAdapterPosition) }
        holder.getView<View>(R.id.tv_all_comment_num).clickWithTrigger { listener?.onAllCommentClick(holder.bindingAdapterPosition) }
        holder.itemView.clickWithTrigger { listener?.onCommentItemClick(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            showLongClickPop(holder.bindingAdapterPosition, item)
            // Returning true consumes the long press, so the row's click handler does not fire as
            // well.
            true
        }
    }

    override fun convert(holder: BaseViewHolder, item: DynamicComment, payloads: List<Any>) {
        if (payloads.contains("alike")) setLike(holder, item)
    }

    /**
     * Like state is read from alikeAnswer here; zero likes leave the count empty.
     */
    private fun setLike(holder: BaseViewHolder, item: DynamicComment) {
        holder.setImageResource(R.id.iv_like_status, if (item.alikeAnswer == 1) R.mipmap.icon_praise_yes else R.mipmap.icon_praise_no)
        holder.setText(R.id.tv_like_num, if (item.likeNum > 0) item.likeNum.toString() else "")
    }

    /**
     * The popup offers delete for the viewer's own comments, judged by comparing the author id
     * with the logged-in user id. The position passed in is the one at long-press time, and onDel
     * sends it with the comment id; choosing reply goes the same way as a tap on the row. The
     * popup is destroyed once dismissed.
     */
    private fun showLongClickPop(position: Int, item: DynamicComment) {
        val pop = DynamicReplyLongClickPop(context, item.userId == UserManager.getUserId(), item.id, item.content)
        pop.setListener(object : DynamicReplyLongClickPop.CommentReplyLongClickEventListener {
            override fun onLongClickReply() {
                listener?.onCommentItemClick(position)
            }

            override fun onLongClickCopy(copyText: String?) {
                listener?.onDocsReplyLongClickCopy(copyText)
            }

            override fun onReport(commentId: Int) {
                listener?.onDocsReplyLongClickReport(commentId)
            }

            override fun onDel(commentId: Int) {
                listener?.onDocsReplyLongClickDel(position, commentId)
            }
        })
        XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(pop).show()
    }

    /**
     * Positions are bindingAdapterPosition values taken at tap or long-press time.
     */
    interface OnItemClickListener {
        fun onReplyUsernameClick(position: Int, userId: Int)
        fun onCommentItemClick(position: Int)
        fun onFollowClick(position: Int)
        fun onHeaderClick(position: Int)
        fun onAllCommentClick(position: Int)
        fun onPraiseClick(position: Int)
        fun onDocsReplyLongClickCopy(text: String?)
        fun onDocsReplyLongClickDel(position: Int, commentId: Int)
        fun onDocsReplyLongClickReport(commentId: Int)
    }
}
