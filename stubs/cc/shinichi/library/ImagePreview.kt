// Stand-in for BigImageViewer's ImagePreview (cc.shinichi.library), not served here: start() opens
// a full-screen viewer (a Dialog, so no activity needs declaring) that pages through the image list
// from the given index, with a "n/N" counter; tapping an image closes it. No download button.
package cc.shinichi.library

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

class ImagePreview private constructor() {
    private var context: Context? = null
    private var index = 0
    private var images: List<String> = emptyList()

    fun setContext(context: Context?) = apply { this.context = context }

    fun setIndex(index: Int) = apply { this.index = index }

    fun setImageList(images: List<String>?) = apply { this.images = images ?: emptyList() }

    /** Every caller turns the button off; this viewer has none. */
    fun setShowDownButton(show: Boolean) = apply { }

    fun start() {
        // With no context this stub returns without showing anything, and an empty image list does
        // the same, whereas the library's start() throws IllegalArgumentException in both cases;
        // the library also throws for an index past the end of the list, which this stub clamps
        // into range instead.
        val ctx = context ?: return
        context = null
        if (images.isEmpty()) return
        val list = images
        val dialog = Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val counter = TextView(ctx).apply { setTextColor(Color.WHITE); textSize = 16f }
        val pager = RecyclerView(ctx)
        val layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        pager.layoutManager = layoutManager
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = list.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(ctx).apply {
                    layoutParams = RecyclerView.LayoutParams(-1, -1)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    setOnClickListener { dialog.dismiss() }
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                Glide.with(ctx).load(list[position]).into(holder.itemView as ImageView)
            }
        }
        PagerSnapHelper().attachToRecyclerView(pager)
        val start = index.coerceIn(0, list.size - 1)
        counter.text = "${start + 1}/${list.size}"
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val shown = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (shown >= 0) counter.text = "${shown + 1}/${list.size}"
            }
        })
        pager.scrollToPosition(start)
        dialog.setContentView(FrameLayout(ctx).apply {
            setBackgroundColor(Color.BLACK)
            addView(pager, FrameLayout.LayoutParams(-1, -1))
            addView(counter, FrameLayout.LayoutParams(-2, -2, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .apply { topMargin = (24 * ctx.resources.displayMetrics.density).toInt() })
        })
        dialog.show()
    }

    companion object {
        /** Kotlin callers read it as ImagePreview.instance, Java ones through getInstance(). */
        @JvmField
        val instance = ImagePreview()

        @JvmStatic
        fun getInstance() = instance
    }
}
