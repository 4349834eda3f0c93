/*
 * Lists question sets (Reel) with a title, a line giving the question count and the number of
 * people who have practised them, and a status label derived from the numeric status.
 */
package com.zenroza.zenroza.adapter.test

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.Reel

class ReelAdapter : BaseQuickAdapter<Reel, BaseViewHolder>(R.layout.item_reel) {

    override fun convert(holder: BaseViewHolder, item: Reel) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        tvTitle.text = item.name
        // For example, topicSum 20 and topicBrushSum 300 give "共20题，300人已刷".
        tvDesc.text = "共${item.topicSum}题，${item.topicBrushSum}人已刷"

        // Any status other than 1 or 2 yields an empty label, which also clears text left over
        // from a recycled row.
        tvStatus.text = when(item.status){
            1->"继续做题"
            2->"已完成"
            else->""
        }


    }

}
