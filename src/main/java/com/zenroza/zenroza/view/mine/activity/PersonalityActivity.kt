/*
 * Shows and toggles a personalized-recommendation switch whose state lives in SPUtils under
 * "enablePersonality", where "1" means on and any other value means off. A missing value counts as
 * "1". initView paints the switch image and the tip colour from the stored value, then wires the
 * click handler. The handler re-reads the stored value on every click instead of caching it, so
 * the view follows the preference. Turning off needs a confirmation dialog and writes "0" only
 * when OK is pressed, while turning on writes "1" at once.
 */
package com.zenroza.zenroza.view.mine.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color

import androidx.core.content.ContextCompat

import com.zenroza.base.ui.activity.BasicsActivity
import com.zenroza.base.utils.SPUtils
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.ActivityPersonalityBinding
import com.zenroza.zenroza.dialog.CommonTipDialog
import com.zenroza.zenroza.listener.FastClickListener

class PersonalityActivity : BasicsActivity<ActivityPersonalityBinding>(ActivityPersonalityBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonalityActivity::class.java))
        }
    }

    override fun initView() {
        initTitle("个性化推荐设置")
        // The default "1" makes a first launch show the switch on with a grey tip, and any stored
        // value other than "1" takes the off branch with a red tip.
        if ("1" == SPUtils.getInstance().get(context, "enablePersonality", "1")) {
            binding.btnSetPersonality.setBackgroundResource(R.mipmap.icon_switch_on)
            binding.tvPersonalityTip.setTextColor(ContextCompat.getColor(context, R.color.color_BFBFBF))
        } else {
            binding.btnSetPersonality.setBackgroundResource(R.mipmap.icon_switch_off)
            binding.tvPersonalityTip.setTextColor(Color.RED)
        }

        // The click handler is attached only after the initial state has been drawn.
        initListener()
    }

    fun initListener() {
        binding.btnSetPersonality.setOnClickListener(object : FastClickListener() {
            override fun onClick() {
                // The same key and default as initView decide the branch, so the click acts on
                // what is stored rather than on the drawn image.
                if ("1" == SPUtils.getInstance().get(context, "enablePersonality", "1")) {
                    CommonTipDialog.Builder(context)
                        .setPopTitle("温馨提示")
                        .setPopContent("关闭后，将无法看到个性化推荐内容，是否确定关闭")
                        .setOnOkClickListener { _, dialog ->
                            dialog.dismiss()
                            // Image, stored value and tip colour change only inside the OK
                            // callback, so Cancel or dismissing the dialog leaves both the view
                            // and the preference as they were.
                            binding.btnSetPersonality.setBackgroundResource(R.mipmap.icon_switch_off)
                            SPUtils.getInstance().put(context, "enablePersonality", "0")
                            binding.tvPersonalityTip.setTextColor(Color.RED)
                        }
                        .setOnCancelClickListener { _, dialog ->
                            dialog.dismiss()
                        }
                        .build()
                        .show()
                } else {
                    // Re-enabling has no confirmation step and updates view and preference in the
                    // same click.
                    binding.btnSetPersonality.setBackgroundResource(R.mipmap.icon_switch_on)
                    SPUtils.getInstance().put(context, "enablePersonality", "1")
                    binding.tvPersonalityTip.setTextColor(ContextCompat.getColor(context, R.color.color_BFBFBF))
                }
            }
        })
    }

}
