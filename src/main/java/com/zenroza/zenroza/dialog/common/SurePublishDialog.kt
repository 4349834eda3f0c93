/*
 * Shows a confirmation popup whose confirm image passes the tap to a caller-supplied
 * OnClickListener. An audit notice is shown or hidden by the needPublish constructor flag. The
 * binding is inflated in bindView, and both initView and setCustomTitle read it, so bindView must
 * run before either is called.
 */
package com.zenroza.zenroza.dialog.common

import android.content.Context
import android.view.View
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.PopSurePublishBinding
import com.zenroza.zenroza.dialog.MyBaseDialog
import com.zenroza.zenroza.utils.CommonUtil

class SurePublishDialog(context: Context, private val needPublish: Boolean = true) :
        MyBaseDialog(context) {

    private lateinit var binding: PopSurePublishBinding

    private var listener: OnClickListener? = null

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun bindView() {
        binding = PopSurePublishBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        if (needPublish) {
            binding.tvNeedAudit.visibility = View.VISIBLE
        } else {
            // INVISIBLE, not GONE, keeps the notice's space in the layout, so the rest of the
            // content does not shift when it is hidden.
            binding.tvNeedAudit.visibility = View.INVISIBLE
        }

        binding.ivSure.setOnClickListener {
            // Tapping confirm does not dismiss the dialog; closing it is left to the listener, and
            // nothing happens if no listener is set.
            listener?.onSure()
        }

        setWidth((CommonUtil.getCompatWindowWidth(context) * 0.7).toInt())
        window?.setWindowAnimations(R.style.DialogScaleAnimation)
    }

    /**
     * @param title 自定义设置标题文字
     */
    fun setCustomTitle(title: String) {
        binding.tvTitle.text = title
    }

    interface OnClickListener {
        fun onSure()
    }
}
