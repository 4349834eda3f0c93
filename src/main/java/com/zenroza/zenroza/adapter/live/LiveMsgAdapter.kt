/*
 * Renders live-room chat rows: BaseQuickAdapter inflates item_live_msg for each Message and calls
 * convert, which fills the row's one RTextView according to item.role. Roles 0 and -1 get plain
 * concatenated strings. Roles 1, 2 and -2 build a SpannableStringBuilder through SpanUtils,
 * joining colored text spans and, for 2 and -2, a leading drawable icon. When that drawable cannot
 * be loaded, the row falls back to plain text with the same wording.
 */
package com.zenroza.zenroza.adapter.live

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.data.Message
import com.zenroza.zenroza.ext.dp2px
import com.zenroza.zenroza.utils.SpanUtils

class LiveMsgAdapter : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_live_msg) {

    override fun convert(holder: BaseViewHolder, item: Message) {
        val textView = holder.getView<RTextView>(R.id.tv_live_msg)

        when (item.role) {
            0 -> {
                // No span here, so the text takes the TextView's own color; userName "A" and text
                // "hi" give "A: hi".
                textView.text = item.userName + ": " + item.text
            }
            1 -> {
                // The prefix in #2B98FA and the body in #FFFFFF are separate spans joined with
                // append, so each keeps its own color.
                val builder: SpannableStringBuilder =
                    SpanUtils.genColorSpan("我: ", "#2B98FA").append(SpanUtils.genColorSpan(item.text, "#FFFFFF"))
                textView.text = builder
            }
            2 -> {
                // A freshly loaded Drawable has empty bounds, so the Rect below gives it this size
                // before it goes into the image span; toInt truncates the converted float values.
                val width: Int = context.dp2px(11f).toInt()
                val height: Int = context.dp2px(12.5f).toInt()

                val drawable: Drawable? = ContextCompat.getDrawable(context, R.mipmap.qualification)
                // ContextCompat.getDrawable may return null; the else branch keeps the wording but
                // drops the icon and the colors.
                if (null != drawable) {
                    drawable.bounds = Rect(0, 0, width, height)
                    val builder: SpannableStringBuilder =
                        SpanUtils.createImageSpan(drawable)
                            .append(SpanUtils.genColorSpan(" 老师: ", "#FFC000").append(
                                SpanUtils.genColorSpan(item.text, "#FFFFFF")
                            ))
                    textView.text = builder
                }else{
                    textView.text = "老师: " + item.text
                }
            }
            -1 -> {
                textView.text = "系统消息: " + item.text
            }
            -2 -> {
                // The broadcast icon is a 15 × 15 dp square, unlike role 2's 11 × 12.5 dp icon.
                val width: Int = context.dp2px(15f).toInt()
                val height: Int = context.dp2px(15f).toInt()

                val drawable: Drawable? = ContextCompat.getDrawable(context, R.mipmap.icon_broadcast_receiver)
                if (null != drawable) {
                    drawable.bounds = Rect(0, 0, width, height)
                    // The icon span is followed by two unstyled appends, and the \n puts the
                    // notice body on its own line.
                    val builder: SpannableStringBuilder =
                        SpanUtils.createImageSpan(drawable)
                            .append(" 微同课提示您:\n")
                            .append("欢迎来到直播间！严禁出现违法违规发言信息，视违反情节轻重追究责任。")
                    textView.text = builder
                }else{
                    textView.text = "微同课提示您:\n欢迎来到直播间！严禁出现违法违规发言信息，视违反情节轻重追究责任。"
                }
            }
        }

    }
}
