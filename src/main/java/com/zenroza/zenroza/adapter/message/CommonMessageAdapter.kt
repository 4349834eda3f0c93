/*
 * Binds CourseMessage items into item_common_message rows. The full convert sets the time, the
 * description, and an unread marker driven by status. From type, it also sets a heading and
 * chooses which of the two detail layouts is visible. The payload overload lets a caller refresh
 * only the marker: a payload list containing "status" re-applies the status check without touching
 * the rest of the row.
 */
package com.zenroza.zenroza.adapter.message

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.message.CourseMessage
import com.zenroza.zenroza.utils.DateUtil

class CommonMessageAdapter : BaseQuickAdapter<CourseMessage, BaseViewHolder>(R.layout.item_common_message) {
    override fun convert(holder: BaseViewHolder, item: CourseMessage) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvTime = holder.getView<TextView>(R.id.tv_time)

        val llDetailCommon = holder.getView<LinearLayout>(R.id.ll_common_detail)
        val llDetail = holder.getView<LinearLayout>(R.id.ll_detail)

        val tvCommonDesc = holder.getView<TextView>(R.id.tv_common_desc)
        // Both description views get the same title, so whichever detail layout the type reveals
        // shows it.
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        val rvStatus = holder.getView<RView>(R.id.iv_status)
        val tvTips = holder.getView<TextView>(R.id.tv_tips)
        // Status 1 hides iv_status; any other value, including 0 or an unexpected code, shows it.
        if(item.status == 1){
            rvStatus.visibility = View.GONE
        }else{
            rvStatus.visibility = View.VISIBLE
        }

        // createTime is scaled by 1000 before formatting, a seconds-to-milliseconds step; for
        // example, 1700000000 becomes 1700000000000.
        tvTime.text = DateUtil.getTimeStandard(item.createTime * 1000)
        tvCommonDesc.text = item.title
        tvDesc.text = item.title

        // Types 1, 2, 8, 11, 12, 13, 14, 19 and 20 use the plain ll_common_detail layout. Types
        // 3–7, 9, 15, 16, 17, 18 and 21 use ll_detail with a tip line. Type 10 and any other type
        // fall back to the plain layout with an empty heading.
        when(item.type) {
            1 -> {
                tvTitle.text = "系统消息"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            2 -> {
                tvTitle.text = "审核消息"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            // Detail types set tvTips as well as the heading. Because rows are recycled, every
            // branch sets the visibility of both layouts, so a row never keeps the previous item's
            // layout choice.
            3 -> {
                tvTitle.text = "好友消息"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            4 -> {
                tvTitle.text = "收藏消息"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            5 -> {
                tvTitle.text = "讨论区回复"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            6 -> {
                tvTitle.text = "回答消息"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            7 -> {
                tvTitle.text = "邀请消息"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            8 -> {
                tvTitle.text = "直播提醒"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            9 -> {
                tvTitle.text = "点赞消息"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            // Type 10 has no branch of its own, so it reaches else below.
            11->{
                tvTitle.text = "课程收益消息"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            12 ->{
                tvTitle.text = "意见反馈回应"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            13 ->{
                tvTitle.text = "举报反馈回应"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            14 ->{
                tvTitle.text = "题目纠错反馈"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            15->{
                tvTitle.text = "题目评论消息"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            // Types 16 and 18 use the detail layout like the other tip types, but their tip
            // wording differs from the shared "点我看详情>>" text.
            16->{
                tvTitle.text = "上课消息"
                tvTips.text = "点我去上课>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            17->{
                tvTitle.text = "购买成功"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            18->{
                tvTitle.text = "课程评价"
                tvTips.text = "点我去评价>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            19 -> {
                tvTitle.text = "拼团消息"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            20->{
                tvTitle.text = "提现消息"
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
            21->{
                tvTitle.text = "课程评价回复"
                tvTips.text = "点我看详情>>"
                llDetail.visibility = View.VISIBLE
                llDetailCommon.visibility = View.GONE
            }
            else -> {
                tvTitle.text = ""
                tvTips.text = ""
                llDetail.visibility = View.GONE
                llDetailCommon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rebinds only for recognised payloads: a non-empty list containing the string "status"
     * updates the marker alone, and a non-empty list without it leaves the row unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: CourseMessage, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            //不存在局部刷新payloads，则进行全局刷新
            super.convert(holder, item, payloads)
        } else {
            //此处进行局部刷新，item中为局部刷新内容
            if (payloads.contains("status")) {
                 // This must match the rule in the full convert (status 1 hides, anything else
                 // shows), or a partial refresh and a full rebind would disagree.
                 val rvStatus = holder.getView<RView>(R.id.iv_status)
                if(item.status == 1){
                    rvStatus.visibility = View.GONE
                }else{
                    rvStatus.visibility = View.VISIBLE
                }
            }
        }
    }
}
