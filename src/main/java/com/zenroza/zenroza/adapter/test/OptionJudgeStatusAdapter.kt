/*
 * Shows a list of labelled judgement chips and colors each chip's border and text from its
 * OptionJudgeStatus. NONE gives a thin grey outline, RIGHT gives green and WRONG gives red. Only
 * the border and text color change; the background is never set here.
 */
package com.zenroza.zenroza.adapter.test

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.helper.RTextViewHelper
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.OptionJudgeBean
import com.zenroza.zenroza.bean.test.OptionJudgeStatus
import com.zenroza.zenroza.ext.dp2px

class OptionJudgeStatusAdapter :
    BaseQuickAdapter<OptionJudgeBean, BaseViewHolder>(R.layout.item_option_judge_status) {

    override fun convert(holder: BaseViewHolder, item: OptionJudgeBean) {
        val rtvStatus = holder.getView<RTextView>(R.id.rtv_status)
        rtvStatus.text = item.text
        // Each listed status sets both border and text. A status outside the three listed leaves
        // whatever style the recycled view had before.
        when (item.judgeStatus) {
            OptionJudgeStatus.NONE -> {
                val helper = rtvStatus.helper
                setHelperStatus(rtvStatus, helper, 1)
            }

            OptionJudgeStatus.RIGHT -> {
                val helper = rtvStatus.helper
                setHelperStatus(rtvStatus, helper, 4)
            }

            OptionJudgeStatus.WRONG -> {
                val helper = rtvStatus.helper
                setHelperStatus(rtvStatus, helper, 3)
            }

            else -> {}
        }
    }

    /**
     * Style 1 uses a 0.5dp border, while the other styles use 1dp, so a judged chip's outline is
     * twice as thick as an unjudged one's. Any type other than 1 to 4 leaves the view unchanged.
     */
    private fun setHelperStatus(rTextView: RTextView, helper: RTextViewHelper, type: Int) {
        when (type) {
            1 -> {//未选中
                helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_BFBFBF))
                helper.setBorderWidthNormal(context.dp2px(0.5F))
                rTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            }

            2 -> {//选中
                helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_333))
                helper.setBorderWidthNormal(context.dp2px(1F))
                rTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            }

            3 -> {//选中错
                helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_ef3d3d))
                helper.setBorderWidthNormal(context.dp2px(1F))
                rTextView.setTextColor(ContextCompat.getColor(context, R.color.color_ef3d3d))
            }

            4 -> {//选中对
                helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_3ec75a))
                helper.setBorderWidthNormal(context.dp2px(1F))
                rTextView.setTextColor(ContextCompat.getColor(context, R.color.color_3ec75a))
            }
        }

    }

}
