/*
 * Shows a logout confirmation dialog at 80% of the compat window width. Cancel dismisses it, and
 * confirm invokes the optional listener.
 */
package com.zenroza.zenroza.dialog.logout

import android.content.Context
import android.text.TextUtils

import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.ViewLogoutTipBinding
import com.zenroza.zenroza.dialog.MyBaseDialog
import com.zenroza.zenroza.utils.CommonUtil

class LogoutTipDialog(context: Context) : MyBaseDialog(context) {
    private lateinit var binding: ViewLogoutTipBinding
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun bindView() {
        binding = ViewLogoutTipBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
    }

    override fun initView() {

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // Confirm does not dismiss the dialog itself; closing it is left to the listener.
        binding.tvSure.setOnClickListener {
            listener?.invoke()

        }

        setWidth((CommonUtil.getCompatWindowWidth(context) * 0.8).toInt())
        window?.run {
            setWindowAnimations(R.style.DialogScaleAnimation)
        }
    }

    /**
     * Reads the lateinit binding, so it must be called after bindView has run or it throws; null
     * or empty content keeps the current text.
     */
    fun setContent(content: String?) {
        if (TextUtils.isEmpty(content)){
            return
        }
        binding.tvContent.text = content
    }
}
