/*
 * Binds one answer option row: a letter label taken from the option's order, its answer text, and
 * a border and text style chosen from its status. The style depends on two bean fields together:
 * when canSeeAnswer is false every option gets the neutral look, and when it is true each of the
 * five listed statuses maps to a border colour, border width, text colour and typeface. A payload
 * bind restyles an existing row for the "canSeeAnswer" or "selectStateChange" key and leaves its
 * label and text unchanged. The rows come from the list passed to the constructor.
 */
package com.zenroza.zenroza.adapter.test

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.helper.RBaseHelper
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.test.TestOptionBean
import com.zenroza.zenroza.ext.dp2px

class TestOptionAdapter(data: MutableList<TestOptionBean>?) :
    BaseQuickAdapter<TestOptionBean, BaseViewHolder>(R.layout.item_test_option, data) {

    override fun convert(holder: BaseViewHolder, item: TestOptionBean) {
        // The label and text are rewritten on every full bind because holders are reused between
        // options.
        var tvOption = holder.getView<TextView>(R.id.tv_option)
        // The order is offset by 65, the ASCII code of 'A', so order 0 shows "A、" and order 2
        // shows "C、"; an order outside 0 to 25 gives a character that is not a capital letter.
        tvOption.text = "${((item.order + 65).toChar()).toString()}、 "
        var tvOptionText = holder.getView<TextView>(R.id.tv_option_text)
        tvOptionText.text = item.answerContent
        val rllOption = holder.getView<RLinearLayout>(R.id.rll_option)
        // The border is styled through the RLinearLayout helper, and setBorderColorNormal and
        // setBorderWidthNormal set the normal-state border.
        val helper: RBaseHelper = rllOption.helper
        // Every branch below sets all five properties (border colour, border width, both text
        // colours and typeface), so a reused holder never keeps styling from the option it showed
        // before.
        if (item.canSeeAnswer) {
            // The status table has two widths: the two unselected statuses get a 0.5 border and
            // normal weight, while SELECT_NOT_SUBMIT, SELECT_TRUE and SELECT_FALSE get a 1 border
            // and bold text in color_333, color_3ec75a and color_ef3d3d. The same table appears
            // again in both payload branches, so a change here has to be made there too.
            when (item.status) {
                // This branch uses a color_BFBFBF border at 0.5 and normal-weight color_666666
                // text, the same look as the branch used when answers are hidden.
                TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT -> {
                    helper.setBorderColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.color_BFBFBF
                        )
                    )//默认边框颜色
                    helper.setBorderWidthNormal(context.dp2px(0.5f))
                    tvOption.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_666666
                        )
                    )
                    tvOptionText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_666666
                        )
                    )
                    tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                // Before submission a selected option differs from an unselected one only by its
                // darker color_333 colour, its border of 1 instead of 0.5, and bold answer text.
                TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT -> {
                    helper.setBorderColorNormal(ContextCompat.getColor(context, R.color.color_333))//默认边框颜色
                    helper.setBorderWidthNormal(context.dp2px(1f))
                    tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                    tvOptionText.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                    tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                TestOptionBean.OptionStatus.SELECT_TRUE -> {
                    helper.setBorderColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.color_3ec75a
                        )
                    )//默认边框颜色
                    helper.setBorderWidthNormal(context.dp2px(1f))
                    tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_3ec75a))
                    tvOptionText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_3ec75a
                        )
                    )
                    tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                // Example: an option with canSeeAnswer true and status SELECT_FALSE ends with a
                // color_ef3d3d border of width 1 and bold color_ef3d3d text in both text views.
                TestOptionBean.OptionStatus.SELECT_FALSE -> {
                    helper.setBorderColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.color_ef3d3d
                        )
                    )//默认边框颜色
                    helper.setBorderWidthNormal(context.dp2px(1f))
                    tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_ef3d3d))
                    tvOptionText.setTextColor(ContextCompat.getColor(context, R.color.color_ef3d3d))
                    tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
                // NOT_SELECT_SUBMIT is styled exactly like NOT_SELECT_NOT_SUBMIT, so a move
                // between these two statuses gives no visible change.
                TestOptionBean.OptionStatus.NOT_SELECT_SUBMIT -> {
                    helper.setBorderColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.color_BFBFBF
                        )
                    )//默认边框颜色
                    helper.setBorderWidthNormal(context.dp2px(0.5f))
                    tvOption.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_666666
                        )
                    )
                    tvOptionText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_666666
                        )
                    )
                    tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        } else {
            // With answers hidden, every option gets the neutral look, even one whose status is a
            // selected status, so a selection becomes visible only once canSeeAnswer is true.
            helper.setBorderColorNormal(
                ContextCompat.getColor(
                    context,
                    R.color.color_BFBFBF
                )
            )//默认边框颜色
            helper.setBorderWidthNormal(context.dp2px(0.5f))
            tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            tvOptionText.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Resets the given view to color_666666 text at normal weight, the same text style as the
     * neutral branches.
     */
    fun setMathViewTextColor(tvOptionText: TextView, color: Int) {
        tvOptionText.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    /**
     * convertColorIntToHexString:颜色值转成十六进制字符串
     * @param colorInt 颜色int值
     */
    private fun convertColorIntToHexString(colorInt: Int): String {
        // The shifts pick out the red, green and blue bytes and drop the alpha byte, so 0x80112233
        // formats as "#112233", each byte as two uppercase hex digits.
        return String.format(
            "#%02X%02X%02X",
            colorInt shr 16 and 0xFF,
            colorInt shr 8 and 0xFF,
            colorInt and 0xFF
        ) //只获取RGB的值
    }

    override fun convert(
        holder: BaseViewHolder, item: TestOptionBean,
        payloads: List<Any>
    ) {
        // Reached with the payloads given to notifyItemRangeChanged or a similar call; a non-empty
        // list touches only the border and the text styling, and a list holding neither known key
        // leaves the row as it was.
        if (payloads.isEmpty()) {
            //如果payloads集合为空，直接调用父类方法完成完整绑定
            super.convert(holder, item, payloads)
        } else {
            //如果payloads集合不为空，就可以获取相应的payloads参数对recyclerview的item进行局部刷新

            val tvOption = holder.getView<TextView>(R.id.tv_option)
            var tvOptionText = holder.getView<TextView>(R.id.tv_option_text)
            val rllOption = holder.getView<RLinearLayout>(R.id.rll_option)
            val helper: RBaseHelper = rllOption.helper

            // "canSeeAnswer" takes precedence: if both keys are present, only this branch runs. It
            // repeats the full-bind styling exactly, including the neutral look when answers are
            // hidden, and TestListItemAdapter sends this key across every option of the nested
            // list.
            if (payloads.contains("canSeeAnswer")) {
                if (item.canSeeAnswer) {
                    // Each case here must match its twin in convert(holder, item), or a payload
                    // refresh and a full rebind of the same option would look different.
                    when (item.status) {
                        TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT -> {
                            helper.setBorderColorNormal(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_BFBFBF
                                )
                            )//默认边框颜色
                            helper.setBorderWidthNormal(context.dp2px(0.5f))
                            tvOption.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_666666
                                )
                            )
                            tvOptionText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_666666
                                )
                            )
                            tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                        TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT -> {
                            helper.setBorderColorNormal(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_333
                                )
                            )//默认边框颜色
                            helper.setBorderWidthNormal(context.dp2px(1f))
                            tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                            tvOptionText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_333
                                )
                            )
                            tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                        TestOptionBean.OptionStatus.SELECT_TRUE -> {
                            helper.setBorderColorNormal(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_3ec75a
                                )
                            )//默认边框颜色
                            helper.setBorderWidthNormal(context.dp2px(1f))
                            tvOption.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_3ec75a
                                )
                            )
                            tvOptionText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_3ec75a
                                )
                            )
                            tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                        TestOptionBean.OptionStatus.SELECT_FALSE -> {
                            helper.setBorderColorNormal(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_ef3d3d
                                )
                            )//默认边框颜色
                            helper.setBorderWidthNormal(context.dp2px(1f))
                            tvOption.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_ef3d3d
                                )
                            )
                            tvOptionText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_ef3d3d
                                )
                            )
                            tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        }
                        // As in the full bind, this case matches the not-submitted unselected
                        // look.
                        TestOptionBean.OptionStatus.NOT_SELECT_SUBMIT -> {
                            helper.setBorderColorNormal(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_BFBFBF
                                )
                            )//默认边框颜色
                            helper.setBorderWidthNormal(context.dp2px(0.5f))
                            tvOption.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_666666
                                )
                            )
                            tvOptionText.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_666666
                                )
                            )
                            tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        }
                    }
                } else {
                    // Hidden answers give the same neutral look as the full bind's else branch.
                    helper.setBorderColorNormal(
                        ContextCompat.getColor(
                            context,
                            R.color.color_BFBFBF
                        )
                    )//默认边框颜色
                    helper.setBorderWidthNormal(context.dp2px(0.5f))
                    tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    tvOptionText.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            } else if (payloads.contains("selectStateChange")) {
                // The visibility check is folded into the when subject: with canSeeAnswer false
                // the status is treated as NOT_SELECT_NOT_SUBMIT, which gives the same neutral
                // look as the hidden-answer branches; with it true the real status picks the
                // style.
                when (if (item.canSeeAnswer) item.status else TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT) {
                    TestOptionBean.OptionStatus.NOT_SELECT_NOT_SUBMIT -> {
                        helper.setBorderColorNormal(
                            ContextCompat.getColor(
                                context,
                                R.color.color_BFBFBF
                            )
                        )//默认边框颜色
                        helper.setBorderWidthNormal(context.dp2px(0.5f))
                        tvOption.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_666666
                            )
                        )
                        tvOptionText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_666666
                            )
                        )
                        tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    // A selection made while answers can be seen switches this row to the
                    // color_333, width-1, bold look at once, without redrawing the letter or the
                    // answer text.
                    TestOptionBean.OptionStatus.SELECT_NOT_SUBMIT -> {
                        helper.setBorderColorNormal(
                            ContextCompat.getColor(
                                context,
                                R.color.color_333
                            )
                        )//默认边框颜色
                        helper.setBorderWidthNormal(context.dp2px(1f))
                        tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                        tvOptionText.setTextColor(ContextCompat.getColor(context, R.color.color_333))
                        tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    TestOptionBean.OptionStatus.SELECT_TRUE -> {
                        helper.setBorderColorNormal(
                            ContextCompat.getColor(
                                context,
                                R.color.color_3ec75a
                            )
                        )//默认边框颜色
                        helper.setBorderWidthNormal(context.dp2px(1f))
                        tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_3ec75a))
                        tvOptionText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_3ec75a
                            )
                        )
                        tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    TestOptionBean.OptionStatus.SELECT_FALSE -> {
                        helper.setBorderColorNormal(
                            ContextCompat.getColor(
                                context,
                                R.color.color_ef3d3d
                            )
                        )//默认边框颜色
                        helper.setBorderWidthNormal(context.dp2px(1f))
                        tvOption.setTextColor(ContextCompat.getColor(context, R.color.color_ef3d3d))
                        tvOptionText.setTextColor(ContextCompat.getColor(context, R.color.color_ef3d3d))
                        tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                    // A submitted unselected option falls back to the unselected look, matching
                    // the full bind.
                    TestOptionBean.OptionStatus.NOT_SELECT_SUBMIT -> {
                        helper.setBorderColorNormal(
                            ContextCompat.getColor(
                                context,
                                R.color.color_BFBFBF
                            )
                        )//默认边框颜色
                        helper.setBorderWidthNormal(context.dp2px(0.5f))
                        tvOption.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_666666
                            )
                        )
                        tvOptionText.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_666666
                            )
                        )
                        tvOptionText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }
            }
        }
    }
}
