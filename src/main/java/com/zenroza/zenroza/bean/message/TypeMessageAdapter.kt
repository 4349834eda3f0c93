/*
 * Renders each TypeMessage as one list row. BaseQuickAdapter calls convert for every bound
 * position, and convert fills in the time, a title picked from the type code, and the body text.
 * Types 7, 8 and 11 to 22 show a detail strip with a prompt. The other handled types hide the
 * strip and blank its text, so a recycled row never keeps a previous prompt.
 */
package com.zenroza.zenroza.bean.message

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenroza.zenroza.R
import com.zenroza.zenroza.utils.LocalTimeUtil

import org.threeten.bp.format.DateTimeFormatter

/**
 * Rows inflate item_type_message, and the adapter's data list holds the TypeMessage items in
 * display order.
 */
class TypeMessageAdapter : BaseQuickAdapter<TypeMessage, BaseViewHolder>(R.layout.item_type_message){


    /**
     * Runs on every bind, including rebinds of recycled holders, so each view it sets must be
     * overwritten here rather than assumed empty.
     */
    override fun convert(holder: BaseViewHolder, item: TypeMessage) {
        val time: TextView = holder.getView(R.id.tv_message_time)
        val title: TextView = holder.getView(R.id.tv_message_title)
        val messageContent: TextView = holder.getView(R.id.tv_message_content)
        val layoutDetail: LinearLayout = holder.getView(R.id.ll_common_detail)
        val tvDetail: TextView = holder.getView(R.id.tv_common_detail)


        // createTime is converted through LocalTimeUtil and printed to the minute as
        // year-month-day hour:minute on a 24-hour clock; a new formatter is built on every bind.
        time.text = LocalTimeUtil.getLocalDateTime(item.createTime).format(
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        )
        // A type code outside 1 to 22 matches no branch, so the title, strip visibility and prompt
        // stay as the bound view already had them.
        when(item.type){
            // Types 1 to 6 are notices and feedback replies with nothing to open, so the strip is
            // hidden and its text cleared.
            1 -> {
                title.text = "系统通知"
                layoutDetail.visibility = View.GONE
                tvDetail.text = ""
            }
            2 ->{
                title.text = "违规提醒"
                layoutDetail.visibility = View.GONE
                tvDetail.text = ""
            }
            3 ->{
                title.text = "审核消息"
                layoutDetail.visibility = View.GONE
                tvDetail.text = ""
            }
            4 ->{
                title.text = "举报反馈"
                layoutDetail.visibility = View.GONE
                tvDetail.text = ""
            }
            5 ->{
                title.text = "题目纠错反馈"
                layoutDetail.visibility = View.GONE
                tvDetail.text = ""
            }
            6 ->{
                title.text = "意见反馈回复"
                layoutDetail.visibility = View.GONE
                tvDetail.text = ""
            }
            // Purchase success (7) and the class reminder (8) each show the strip, with a prompt
            // suited to the action.
            7 ->{
                title.text = "课程购买成功"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            8 ->{
                title.text = "上课提醒"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我去上课"
            }
            // Types 9 and 10 are reminders without a link, handled the same way as types 1 to 6.
            9 ->{
                title.text = "讲义上传提醒"
                layoutDetail.visibility = View.GONE
                tvDetail.text = ""
            }
            10 ->{
                title.text = "公告提醒"
                layoutDetail.visibility = View.GONE
                tvDetail.text = ""
            }
            // From 11 onward every type shows the strip. Type 11 asks the user to review the
            // course, and 12 to 22 share the view-details prompt.
            11 ->{
                title.text = "课程待评价"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我去评价"
            }
            12 ->{
                title.text = "课程评价点赞"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            13 ->{
                title.text = "动态点赞"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            14 ->{
                title.text = "动态评论点赞"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            15 ->{
                title.text = "动态收藏"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            16 ->{
                title.text = "课程评价回复"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            17 ->{
                title.text = "动态评论回复"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            18 ->{
                title.text = "测试题目评论点赞"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            19 ->{
                title.text = "测试题目评论回复"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            20 ->{
                title.text = "课程讨论点赞"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            21 ->{
                title.text = "课程讨论回复"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
            22 ->{
                title.text = "动态评论"
                layoutDetail.visibility = View.VISIBLE
                tvDetail.text = "点我看详情"
            }
        }
        // The body text comes from the message's title field, while the row's title label comes
        // from the type code above.
        messageContent.text = item.title

    }

}
