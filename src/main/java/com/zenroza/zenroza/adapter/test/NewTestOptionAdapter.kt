/*
 * Binds each answer option of a test question to a row with a letter label, the option text and a
 * pair of true/false buttons, and styles those buttons from the option's canSeeAnswer flag and
 * judge status. A tap on either button goes to one OnItemJudgeListener with the button's value and
 * the row's position. The adapter never changes the bean itself, so the caller must update
 * judgeStatus or canSeeAnswer and then notify the adapter. A full bind sets the labels and the
 * button styles. The payload overload restyles only the buttons when notified with "canSeeAnswer"
 * or "selectStateChange". Every button look comes from setHelperStatus or from a neutral block
 * identical to its style 1.
 */
package com.zenroza.zenroza.adapter.test

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.helper.RTextViewHelper
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.bean.test.TestOptionBean.OptionJudgeStatus.*
import com.zenroza.zenroza.ext.dp2px

class NewTestOptionAdapter(data: MutableList<TestOptionBean>) :
    BaseQuickAdapter<TestOptionBean, BaseViewHolder>(R.layout.item_new_test_option, data) {

    /**
     * Holds at most one listener; while it is null, taps on the true/false buttons do nothing.
     */
    private var listener: OnItemJudgeListener? = null

    /**
     * A later call replaces the earlier listener rather than adding to it.
     */
    fun setJudgeListener(listener: OnItemJudgeListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: TestOptionBean) {
        // Turns the option's zero-based order into a capital letter by character code, so order 0
        // gives "A、 " and order 2 gives "C、 ".
        holder.getView<TextView>(R.id.tv_option).text = "${(item.order + 65).toChar()}、 "
        holder.getView<TextView>(R.id.tv_option_text).text = item.answerContent

        val rtvTrue = holder.getView<RTextView>(R.id.rtv_true)
        val rtvFalse = holder.getView<RTextView>(R.id.rtv_false)
        val rtvTrueHelper = rtvTrue.helper
        val rtvFalseHelper = rtvFalse.helper

        // The position is read when the tap happens, not when the row is bound, so it stays
        // correct after rows are inserted or removed above; if the holder is no longer bound it is
        // RecyclerView.NO_POSITION (-1).
        rtvTrue.setOnClickListener {
            listener?.judge(true, holder.bindingAdapterPosition)
        }

        rtvFalse.setOnClickListener {
            listener?.judge(false, holder.bindingAdapterPosition)
        }

        //是否能查看答案
        if (item.canSeeAnswer) {

            // Each branch styles both buttons, because recycled views keep the previous row's
            // look. The picked button turns orange (2) before submission, and green (4) or red (3)
            // after submission depending on whether the pick matches the answer. The other button,
            // and both buttons when nothing is picked, get the neutral style 1. When answers are
            // hidden, the else branch below draws both buttons neutral whatever the judge status.
            // An unlisted status leaves the current styles unchanged.
            when (item.judgeStatus) {

                NOT_JUDGE_NOT_SUBMIT -> {//未判断,未提交状态 、 未判断,提交状态   都是白色背景，灰色边框，黑色文字
                    setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                    setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                }

                NOT_JUDGE_SUBMIT -> {//未判断,未提交状态 、 未判断,提交状态   都是白色背景，灰色边框，黑色文字
                    setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                    setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                }

                JUDGE_T_NOT_SUBMIT -> {//判断选对,未提交状态   选中对：橙色背景，白色字体  选中错：白色背景，黑色字体
                    setHelperStatus(rtvTrue, rtvTrueHelper, 2)
                    setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                }

                JUDGE_F_NOT_SUBMIT -> {//判断选错,未提交状态   选中对：白色背景，黑色字体  选中错：橙色背景，白色字体
                    setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                    setHelperStatus(rtvFalse, rtvFalseHelper, 2)

                }

                JUDGE_T_SUBMIT_T_IS_TRUE -> {//判断选对,提交状态,答案为对   选中对：绿色边框，绿色字体  选中错：白色背景，黑色字体
                    setHelperStatus(rtvTrue, rtvTrueHelper, 4)
                    setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                }

                JUDGE_F_SUBMIT_T_IS_TRUE -> {//判断选错,提交状态,答案为对   选中对：白色背景，黑色字体  选中错：红色边框，红色字体
                    setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                    setHelperStatus(rtvFalse, rtvFalseHelper, 3)

                }

                JUDGE_T_SUBMIT_F_IS_TRUE -> {//判断选对,提交状态,答案为错   选中对：红色边框，红色字体  选中错：白色背景，黑色字体
                    setHelperStatus(rtvTrue, rtvTrueHelper, 3)
                    setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                }

                JUDGE_F_SUBMIT_F_IS_TRUE -> {//判断选错,提交状态,答案为错   选中对：白色背景，黑色字体  选中错：绿色边框，绿色字体
                    setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                    setHelperStatus(rtvFalse, rtvFalseHelper, 4)

                }

                else -> {}

            }
        } else {
            //判断样式

            rtvTrueHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white))
            rtvFalseHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white))
            rtvTrueHelper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_BFBFBF))
            rtvTrueHelper.setBorderWidthNormal(context.dp2px(1F))
            rtvFalseHelper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_BFBFBF))
            rtvFalseHelper.setBorderWidthNormal(context.dp2px(1F))
            rtvTrue.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            rtvFalse.setTextColor(ContextCompat.getColor(context, R.color.color_333))
        }

    }


    /**
     * RecyclerView calls this with the payloads given to notifyItemChanged. Only the button styles
     * are touched here; the letter label, the option text and the click listeners from the full
     * bind stay in place.
     */
    override fun convert(holder: BaseViewHolder, item: TestOptionBean, payloads: List<Any>) {
        //更新选项状态 ，是否修改了选择状态
        if (payloads.isEmpty()) {
            // With no payload, the base class handles the bind and the button-only path below is
            // skipped.
            super.convert(holder, item, payloads)
        } else {

            // The views are looked up again because this path can run without the two-argument
            // convert running first for this notification.
            val rtvTrue = holder.getView<RTextView>(R.id.rtv_true)
            val rtvFalse = holder.getView<RTextView>(R.id.rtv_false)
            val rtvTrueHelper = rtvTrue.helper
            val rtvFalseHelper = rtvFalse.helper

            // "canSeeAnswer" is checked first, and it restyles from judgeStatus too. So when both
            // payloads arrive in one notification, this branch alone already shows the new
            // selection.
            if (payloads.contains("canSeeAnswer")) {  //刷新提交状态
                //是否能查看答案
                if (item.canSeeAnswer) {

                    when (item.judgeStatus) {

                        NOT_JUDGE_NOT_SUBMIT -> {//未判断,未提交状态 、 未判断,提交状态   都是白色背景，灰色边框，黑色文字
                            setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                            setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                        }

                        NOT_JUDGE_SUBMIT -> {//未判断,未提交状态 、 未判断,提交状态   都是白色背景，灰色边框，黑色文字
                            setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                            setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                        }

                        JUDGE_T_NOT_SUBMIT -> {//判断选对,未提交状态   选中对：橙色背景，白色字体  选中错：白色背景，黑色字体
                            setHelperStatus(rtvTrue, rtvTrueHelper, 2)
                            setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                        }

                        JUDGE_F_NOT_SUBMIT -> {//判断选错,未提交状态   选中对：白色背景，黑色字体  选中错：橙色背景，白色字体
                            setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                            setHelperStatus(rtvFalse, rtvFalseHelper, 2)

                        }

                        JUDGE_T_SUBMIT_T_IS_TRUE -> {//判断选对,提交状态,答案为对   选中对：绿色边框，绿色字体  选中错：白色背景，黑色字体
                            setHelperStatus(rtvTrue, rtvTrueHelper, 4)
                            setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                        }

                        JUDGE_F_SUBMIT_T_IS_TRUE -> {//判断选错,提交状态,答案为对   选中对：白色背景，黑色字体  选中错：红色边框，红色字体
                            setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                            setHelperStatus(rtvFalse, rtvFalseHelper, 3)

                        }

                        JUDGE_T_SUBMIT_F_IS_TRUE -> {//判断选对,提交状态,答案为错   选中对：红色边框，红色字体  选中错：白色背景，黑色字体
                            setHelperStatus(rtvTrue, rtvTrueHelper, 3)
                            setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                        }

                        JUDGE_F_SUBMIT_F_IS_TRUE -> {//判断选错,提交状态,答案为错   选中对：白色背景，黑色字体  选中错：绿色边框，绿色字体
                            setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                            setHelperStatus(rtvFalse, rtvFalseHelper, 4)

                        }

                        else -> {}

                    }
                } else {
                    //判断样式

                    rtvTrueHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white))
                    rtvFalseHelper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white))
                    rtvTrueHelper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_BFBFBF))
                    rtvTrueHelper.setBorderWidthNormal(context.dp2px(1F))
                    rtvFalseHelper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_BFBFBF))
                    rtvFalseHelper.setBorderWidthNormal(context.dp2px(1F))
                    rtvTrue.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                    rtvFalse.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                }

            } else if (payloads.contains("selectStateChange")) { //刷新选择状态
                // With answers hidden the buttons get the neutral style, as in the full bind.
                when (if (item.canSeeAnswer) item.judgeStatus else NOT_JUDGE_NOT_SUBMIT) {

                    NOT_JUDGE_NOT_SUBMIT -> {//未判断,未提交状态 、 未判断,提交状态   都是白色背景，灰色边框，黑色文字
                        setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                        setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                    }

                    NOT_JUDGE_SUBMIT -> {//未判断,未提交状态 、 未判断,提交状态   都是白色背景，灰色边框，黑色文字
                        setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                        setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                    }

                    JUDGE_T_NOT_SUBMIT -> {//判断选对,未提交状态   选中对：橙色背景，白色字体  选中错：白色背景，黑色字体
                        setHelperStatus(rtvTrue, rtvTrueHelper, 2)
                        setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                    }

                    JUDGE_F_NOT_SUBMIT -> {//判断选错,未提交状态   选中对：白色背景，黑色字体  选中错：橙色背景，白色字体
                        setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                        setHelperStatus(rtvFalse, rtvFalseHelper, 2)

                    }

                    JUDGE_T_SUBMIT_T_IS_TRUE -> {//判断选对,提交状态,答案为对   选中对：绿色边框，绿色字体  选中错：白色背景，黑色字体
                        setHelperStatus(rtvTrue, rtvTrueHelper, 4)
                        setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                    }

                    JUDGE_F_SUBMIT_T_IS_TRUE -> {//判断选错,提交状态,答案为对   选中对：白色背景，黑色字体  选中错：红色边框，红色字体
                        setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                        setHelperStatus(rtvFalse, rtvFalseHelper, 3)

                    }

                    JUDGE_T_SUBMIT_F_IS_TRUE -> {//判断选对,提交状态,答案为错   选中对：红色边框，红色字体  选中错：白色背景，黑色字体
                        setHelperStatus(rtvTrue, rtvTrueHelper, 3)
                        setHelperStatus(rtvFalse, rtvFalseHelper, 1)

                    }

                    JUDGE_F_SUBMIT_F_IS_TRUE -> {//判断选错,提交状态,答案为错   选中对：白色背景，黑色字体  选中错：绿色边框，绿色字体
                        setHelperStatus(rtvTrue, rtvTrueHelper, 1)
                        setHelperStatus(rtvFalse, rtvFalseHelper, 4)

                    }

                    else -> {}

                }


            }

        }

    }

    /**
     * helper状态
     * @param type  1 灰色边框，白色背景，黑色字体  2 无边框，橙色背景，白色字体  3 红色边框，白色背景，红色字体  4 绿色边框，白色背景，绿色字体  其他值不改变状态
     */
    private fun setHelperStatus(rTextView: RTextView, helper: RTextViewHelper, type: Int) {
        // Each style resolves its colors from the adapter's context on every call and sets the
        // border width in density-independent pixels through dp2px. Any type other than 1 to 4
        // leaves the view as it was.
        when (type) {
            1 -> {
                helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white))
                helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_BFBFBF))
                helper.setBorderWidthNormal(context.dp2px(1F))
                rTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333))
            }

            // Only the border width is set to zero here, so the previous border color stays on the
            // helper. Styles 1, 3 and 4 set color and width together, so they fully restore a
            // visible border afterwards.
            2 -> {
                helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_fb7139))
                helper.setBorderWidthNormal(context.dp2px(0F))
                rTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            // Red and green use one color for both border and text, and the background is reset to
            // white so no orange fill from style 2 remains.
            3 -> {
                helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white))
                helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_ef3d3d))
                helper.setBorderWidthNormal(context.dp2px(1F))
                rTextView.setTextColor(ContextCompat.getColor(context, R.color.color_ef3d3d))
            }

            4 -> {
                helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white))
                helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_3ec75a))
                helper.setBorderWidthNormal(context.dp2px(1F))
                rTextView.setTextColor(ContextCompat.getColor(context, R.color.color_3ec75a))
            }
        }

    }


    /**
     * isTrue is true for the true button and false for the false button; position is the binding
     * adapter position described at the click handlers.
     */
    interface OnItemJudgeListener {
        fun judge(isTrue: Boolean, position: Int)
    }

}
