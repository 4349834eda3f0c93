/*
 * Binds help entries into rows that expand and collapse, each with a title and an HTML body whose
 * images are loaded through HtmlHttpImageGetter. The open or closed state lives in each item's
 * isExpand flag, not in the view holder, so a recycled row shows the right state when it is bound
 * again. The title's right-hand arrow tracks that state: up when open, down when closed.
 */
package com.zenroza.zenroza.adapter.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.mine.HelpBean
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter
import org.sufficientlysecure.htmltextview.HtmlTextView

class HelpCenterAdapter(data: MutableList<HelpBean>?) :
    BaseQuickAdapter<HelpBean, BaseViewHolder>(R.layout.item_help_center, data) {

    /**
     * Both arrow drawables are fetched on every bind so the click handler below can swap them
     * without looking them up again.
     */
    override fun convert(holder: BaseViewHolder, item: HelpBean) {
        val tvTitle: TextView = holder.getView(R.id.tv_title)
        val llItem: LinearLayout = holder.getView(R.id.ll_item)
        val tvContent: HtmlTextView = holder.getView(R.id.tv_content)

        tvTitle.text = item.title
        val drawableUp = AppCompatResources.getDrawable(context, R.mipmap.icon_help_center_up)
        val drawableDown = AppCompatResources.getDrawable(context, R.mipmap.icon_help_center_down)
        // The HTML is set even while the body is collapsed, so opening a row only changes
        // visibility and does not parse the content again.
        tvContent.setHtml(item.content, HtmlHttpImageGetter(tvContent))
        if (item.isExpand) {
            tvContent.visibility = View.VISIBLE
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null)
        } else {
            tvContent.visibility = View.GONE
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null)
        }

        // The click flips the flag on the bound item and updates the same two views directly,
        // without telling the adapter. A new listener replaces the old one on every bind, so it
        // always refers to the item now in this row.
        llItem.setOnClickListener {
            item.isExpand = !item.isExpand
            if (item.isExpand) {
                tvContent.visibility = View.VISIBLE
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null)
            } else {
                tvContent.visibility = View.GONE
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null)
            }
        }
    }
}
