/*
 * Bottom bar for buying a group of courses, showing the selected count, the total price, an
 * optional discount and a buy button. onAttached inflates the layout and records the buy button's
 * original text colors and width and the discount label's visibility. setBuyStatus(false)
 * overwrites these to show a full-width, non-clickable purchased state. setBuyStatus(true)
 * restores them from the recorded fields. setInfo keeps the recorded discount visibility current,
 * so every method here must run after onAttached.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.aliyun.svideo.common.utils.ScreenUtils
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.WidgetGroupCourseBottomBinding
import com.zenroza.zenroza.utils.MathUtil
import net.torlevo.android.player.sdk.foundation.graphics.dp2px

class GroupCourseBottomWidget(context: Context): CourseBaseWidget(context) {
    private lateinit var binding: WidgetGroupCourseBottomBinding
    /**
     * Optional receiver for buy clicks. Clicks are dropped while it is null.
     */
    private var listener: OnClickListener? = null
    private lateinit var buyTextColors: ColorStateList
    private var buyWidth = 0
    private var discountVisibility = GONE

    override fun setSecret(isSecret: Boolean) {

    }

    override fun onAttached() {
        binding = WidgetGroupCourseBottomBinding.inflate(LayoutInflater.from(context), parentView, false)
        // These originals are captured before any status change so the buyable state can be
        // restored exactly.
        buyTextColors = binding.rtvBuy.textColors
        buyWidth = binding.rtvBuy.layoutParams.width
        discountVisibility = binding.tvDiscountPrice.visibility
        binding.rtvBuy.setOnClickListener {
            listener?.onBuyClick()
        }
        val root = binding.root
        addView(root)
        setRootView(root)
    }

    fun setInfo(selectCount: Int, selectPrice: Double, discount: Double) {
        binding.tvSelectCountNum.text = "已选${selectCount}门，合计："
        binding.tvPrice.text = "￥" + MathUtil.format(selectPrice)
        // The discount line appears only when the count is neither 0 nor 1. For example, 2
        // selected courses show the saved amount, and 1 hides it.
        if (selectCount != 0 && selectCount != 1) {
            binding.tvDiscountPrice.text = "已减￥" + MathUtil.format(discount)
            binding.tvDiscountPrice.visibility = VISIBLE
        } else {
            binding.tvDiscountPrice.visibility = GONE
        }
        // Remembered so that setBuyStatus(true) brings back whatever discount visibility setInfo
        // last chose.
        discountVisibility = binding.tvDiscountPrice.visibility
    }

    fun setBuyStatus(status: Boolean) {
        // Hiding the button first and showing it again at the end requests a fresh layout, which
        // applies the width written directly into layoutParams.
        binding.rtvBuy.visibility = GONE
        if (status) {
            // Clicks are re-enabled here because the purchased branch below turns them off.
            binding.rtvBuy.isClickable = true
            binding.rtvBuy.text = "立即购买"
            binding.rtvBuy.helper.setBackgroundColorNormal(
                ContextCompat.getColor(context, R.color.color_fb7139)
            )
            binding.rtvBuy.setTextColor(buyTextColors)
            binding.rtvBuy.layoutParams.width = buyWidth
            binding.tvPrice.visibility = VISIBLE
            binding.tvSelectCountNum.visibility = VISIBLE
            binding.tvDiscountPrice.visibility = discountVisibility
            binding.rtvBuy.visibility = VISIBLE
        } else {
            binding.rtvBuy.isClickable = false
            binding.rtvBuy.text = "已购买"
            binding.rtvBuy.helper.setBackgroundColorNormal(
                ContextCompat.getColor(context, R.color.color_f6f7f9)
            )
            binding.rtvBuy.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
            // 计算宽度
            val width = ScreenUtils.getWidth(context) - dp2px(32F)
            val layoutParams = binding.rtvBuy.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = width
            // The price, count and discount labels are hidden, leaving only the purchased button.
            binding.tvPrice.visibility = GONE
            binding.tvDiscountPrice.visibility = GONE
            binding.tvSelectCountNum.visibility = GONE
            binding.rtvBuy.visibility = VISIBLE
        }
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onBuyClick()
    }



}
