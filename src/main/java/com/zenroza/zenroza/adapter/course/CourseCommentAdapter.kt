/*
 * Binds course reviews to item_course_comment rows. The full convert fills every view of a row and
 * ends with bindLike; the payload convert calls only bindLike, so a like change redraws the icon
 * and count without reloading the avatar or the images. Taps on the avatar and the like icon go to
 * the optional listener with the row's position at the moment of the tap.
 */
package com.zenroza.zenroza.adapter.course

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaeger.ninegridimageview.NineGridImageView
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseValuation
import com.zenroza.zenroza.utils.DateUtil
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.widget.ExpandLayout
import per.wsj.library.AndRatingBar

/**
 * Course reviews: avatar, name, stars, text, images, the teacher's reply and the like count.
 * The "alike" payload rebinds only the like state.
 */
class CourseCommentAdapter(data: MutableList<CourseValuation.CourseComment>) :
    BaseQuickAdapter<CourseValuation.CourseComment, BaseViewHolder>(R.layout.item_course_comment, data) {

    /**
     * Stays null until setListener is called; taps before that do nothing because of the safe
     * calls.
     */
    private var listener: CourseCommentAdapterListener? = null

    fun setListener(listener: CourseCommentAdapterListener?) {
        this.listener = listener
    }

    /**
     * One image adapter serves every row; it only loads each url with Glide into its grid cell.
     */
    private val imageAdapter = object : NineGridImageViewAdapter<String>() {
        override fun onDisplayImage(context: Context, imageView: ImageView, s: String) {
            GlideUtils.loadImage(context, s, imageView)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CourseValuation.CourseComment) {
        GlideUtils.loadUserAvatar(context, item.headImg, holder.getView(R.id.civ_user_head))
        holder.setText(R.id.tv_user_name, item.userName)
        val time = item.createTime
        // createTime is in seconds and is turned into milliseconds, e.g. 1,000 becomes 1,000,000;
        // a null time shows empty text.
        holder.setText(R.id.tv_time, if (time == null) "" else DateUtil.getTimeStandard(time * 1000L))
        // The grade arrives as text: "4.5" gives four and a half stars, and a null or non-numeric
        // grade gives zero.
        holder.getView<AndRatingBar>(R.id.rating).rating = item.grade?.toFloatOrNull() ?: 0f
        holder.getView<ExpandLayout>(R.id.tv_reply).setContent(item.content ?: "")
        val images = holder.getView<NineGridImageView<String>>(R.id.ngiv_comment)
        images.setAdapter(imageAdapter)
        // Null images become an empty list, and the grid is hidden whenever there are none.
        images.setImagesData(item.images ?: emptyList())
        images.visibility = if (item.images.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.setText(R.id.reply_content, item.reply)
        // The reply text and its label hide together when the reply is null or empty.
        holder.setGone(R.id.reply_content, TextUtils.isEmpty(item.reply))
        holder.setGone(R.id.rtv_reply, TextUtils.isEmpty(item.reply))
        // The reply-count line of the shared layout is always hidden in this list.
        holder.setGone(R.id.tv_all_comment_num, true)
        bindLike(holder, item)
        holder.getView<View>(R.id.civ_user_head).setOnClickListener {
            // The position is read when the tap happens rather than at bind time, so it stays
            // right after inserts or removals; it is RecyclerView.NO_POSITION (-1) for a row that
            // is being removed.
            listener?.onHeaderClick(holder.bindingAdapterPosition)
        }
        holder.getView<View>(R.id.iv_like_status).setOnClickListener {
            listener?.onPraiseClick(holder.bindingAdapterPosition)
        }
    }

    /**
     * Reached only with a non-empty payload list; a payload list without "alike" leaves the row
     * unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: CourseValuation.CourseComment, payloads: List<Any>) {
        if (payloads.contains("alike")) bindLike(holder, item)
    }

    private fun bindLike(holder: BaseViewHolder, item: CourseValuation.CourseComment) {
        holder.setImageResource(
            R.id.iv_like_status,
            if (item.alikeStatus == 1) R.mipmap.ic_small_like_select else R.mipmap.ic_small_like_unselect
        )
        // The count is shown even when it is zero.
        holder.setText(R.id.tv_like_num, item.likeNum.toString())
    }

    interface CourseCommentAdapterListener {
        fun onHeaderClick(position: Int)
        fun onPraiseClick(position: Int)
    }
}
