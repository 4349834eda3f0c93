/*
 * Presents a cancel/confirm popup sized to 80% of the compatible window width. Cancel simply
 * dismisses it, while confirm only calls the registered listener's onSureClick and leaves the
 * dialog open. The listener can be set before or after showing, because the click lambdas read the
 * field at tap time.
 */
package com.zenroza.zenroza.dialog.course

import android.content.Context
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.PopCourseLapsesBinding
import com.zenroza.zenroza.dialog.MyBaseDialog
import com.zenroza.zenroza.utils.CommonUtil

class CourseLapsesDialog constructor(context: Context) : MyBaseDialog(context) {
    
    private lateinit var binding: PopCourseLapsesBinding

    private var listener: OnClickListener? = null

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun bindView() {
        binding = PopCourseLapsesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSure.setOnClickListener {
            listener?.onSureClick()
        }

        setWidth((CommonUtil.getCompatWindowWidth(context) * 0.8).toInt())
        window?.setWindowAnimations(R.style.DialogScaleAnimation)
    }

    interface OnClickListener {
        fun onSureClick()
    }
}
