/*
 * Renders each feed post as a card with up to two attached files, a three-column image grid, the
 * author, title and optional remark, and like, collect and view counts. Item and avatar taps go to
 * one optional listener. Every bind rebuilds the nested file and image lists, because view holders
 * are reused across posts. LoadMoreModule lets the list page in more posts while it is scrolled.
 */
package com.zenroza.zenroza.adapter.square

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.docs.MyDocsFileListAdapter
import com.zenroza.zenroza.adapter.docs.ThreeImageAdapter
import com.zenroza.zenroza.bean.square.Dynamic
import com.zenroza.zenroza.ext.clickWithTrigger
import com.zenroza.zenroza.utils.GlideUtils
import com.zenroza.zenroza.widget.CircleImageView
import com.zenroza.zenroza.widget.divider.decorations.GridSpacingItemDecoration

class DynamicAdapter : BaseQuickAdapter<Dynamic, BaseViewHolder>(R.layout.item_dynamic),
    LoadMoreModule {
    private var listener: OnClickEventListener? = null

    fun setListener(listener: OnClickEventListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: Dynamic) {
        val rvImage = holder.getView<RecyclerView>(R.id.rv_image)
        val fileRecyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // A new layout manager is set on every bind, so a recycled holder does not carry one over
        // from an earlier post.
        fileRecyclerView.also {
            it.layoutManager = LinearLayoutManager(holder.itemView.context)
        }
        // 文件，最多显示两个
        if (!item.fileInfo.isNullOrEmpty()) {
            // Only the first two files are passed on; with five files, subList(0, 2) keeps the
            // first two and leaves out the other three.
            fileRecyclerView.adapter = if (item.fileInfo.size > 2) {
                MyDocsFileListAdapter(item.fileInfo.subList(0, 2))
            } else {
                MyDocsFileListAdapter(item.fileInfo)
            }
            fileRecyclerView.visibility = View.VISIBLE
        } else {
            fileRecyclerView.visibility = View.GONE
        }
        // Touches on the nested lists are handed to the card's own touch handling, so a tap on a
        // file or image can still count as a tap on the card.
        fileRecyclerView.setOnTouchListener { _, event ->
            holder.itemView.onTouchEvent(event)
        }
        rvImage.setOnTouchListener { _, event ->
            holder.itemView.onTouchEvent(event)
        }
        // 图片
        if (!item.image.isNullOrEmpty()) {
            rvImage.layoutManager = GridLayoutManager(holder.itemView.context, 3)
            // The holder is reused, so the spacing decoration is added only once; adding it on
            // every bind would stack the gaps.
            if (rvImage.itemDecorationCount == 0) {
                rvImage.addItemDecoration(GridSpacingItemDecoration(3, 10, false));
            }
            val defaultImageAdapter = ThreeImageAdapter()
            defaultImageAdapter.setList(item.image)
            rvImage.adapter = defaultImageAdapter
            rvImage.visibility = View.VISIBLE
        } else {
            rvImage.visibility = View.GONE
        }
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val userAvatar = holder.getView<CircleImageView>(R.id.user_avatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvRemark = holder.getView<TextView>(R.id.tv_remark)
        if (item.remark.isNotEmpty()) {
            tvRemark.visibility = View.VISIBLE
            tvRemark.text = item.remark
        } else {
            tvRemark.visibility = View.GONE
        }
        tvTitle.text = item.title
        tvName.text = item.username
        GlideUtils.loadImage(holder.itemView.context, item.headImg, userAvatar)
        val tvPraise = holder.getView<TextView>(R.id.tv_praise)
        val tvCollect = holder.getView<TextView>(R.id.tv_collect)
        val tvInterestNum = holder.getView<TextView>(R.id.tv_interest_num)
        // Counts go straight into the text, so a likeNum of 12 shows as 12点赞.
        tvPraise.text = "${item.likeNum}点赞"
        tvCollect.text = "${item.collectNum}收藏"
        tvInterestNum.text = "${item.viewNum}感兴趣"
        // 控件点击
        userAvatar.clickWithTrigger {
            // The position is looked up when the tap happens, so it reflects inserts or removals
            // made since binding.
            listener?.onAvatarClick(holder.absoluteAdapterPosition)
        }
        holder.itemView.clickWithTrigger {
            listener?.onItemClick(holder.absoluteAdapterPosition)
        }
    }

    /**
     * 声明监听器
     */
    interface OnClickEventListener {
        //item 点击
        fun onItemClick(position: Int)

        //头像 点击
        fun onAvatarClick(position: Int)
    }
}
