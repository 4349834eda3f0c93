/*
 * Builds and shows a payment-result popup from a Builder that collects the message text,
 * close-button visibility and two optional click callbacks. The dialog copies those values when it
 * is constructed, so Builder changes made after build() do not reach it, although getBuilder still
 * returns the same instance. Each callback receives the clicked view and the dialog itself.
 * Neither button dismisses the dialog on its own.
 */
package com.zenroza.zenroza.dialog.course

import android.content.Context
import android.view.View
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.PopPaySuccessBinding
import com.zenroza.zenroza.dialog.MyBaseDialog
import com.zenroza.zenroza.utils.CommonUtil

class PaySuccessDialog(private val builder: Builder) :
    MyBaseDialog(builder.context) {

    private val content: String = builder.content
    private val showClose: Boolean = builder.showClose
    private var okClickListener: OnOkClickListener<PaySuccessDialog>? = builder.okClickListener
    private var cancelClickListener: OnCancelClickListener<PaySuccessDialog>? =
        builder.cancelClickListener

    private lateinit var binding: PopPaySuccessBinding

    fun getBuilder(): Builder {
        return this.builder
    }

    override fun bindView() {
        binding = PopPaySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Overwrites the message after display. It needs bindView to have run first, or the lateinit
     * binding throws.
     */
    fun setContent(content: String) {
        binding.tvContent.text = content
    }

    override fun initView() {
        // An empty content string keeps whatever text the layout defines.
        if (content.isNotEmpty()) {
            binding.tvContent.text = content
        }
        if (showClose) {
            binding.ivClose.visibility = View.VISIBLE
        } else {
            binding.ivClose.visibility = View.GONE
        }
        binding.ivClose.setOnClickListener {
            cancelClickListener?.onCancel(it, this)
        }
        binding.ivSure.setOnClickListener {
            okClickListener?.onOk(it, this)
        }
        // Not cancelable, so the back key does not close it; it closes only when a callback
        // dismisses it.
        setCancelable(false)
        window?.setWindowAnimations(R.style.DialogScaleAnimation)
        setWidth((CommonUtil.getCompatWindowWidth(context) * 0.7f).toInt())
    }


    /**
     * 弹窗内部类，用来初始化弹窗
     */
    class Builder(val context: Context) {
        // Setter renamed on the JVM so it does not clash with the chained setContent
        @set:JvmName("setContentForKt")
        var content: String = ""
        /**
         * Renamed like content so the property setter's JVM signature does not clash with
         * setShowClose(Boolean): Builder.
         */
        @set:JvmName("setShowCloseForKt")
        var showClose: Boolean = true
        /**
         * Defaults to null, in which case the confirm tap does nothing.
         */
        var okClickListener: OnOkClickListener<PaySuccessDialog>? = null
        var cancelClickListener: OnCancelClickListener<PaySuccessDialog>? = null

        fun setOnOkClickListener(listener: OnOkClickListener<PaySuccessDialog>?): Builder {
            this.okClickListener = listener
            return this
        }

        fun setOnCancelClickListener(listener: OnCancelClickListener<PaySuccessDialog>): Builder {
            this.cancelClickListener = listener
            return this
        }

        fun setContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setShowClose(showClose: Boolean): Builder {
            this.showClose = showClose
            return this
        }

        /**
         * Each call creates a new dialog that shares this builder.
         */
        fun build(): PaySuccessDialog {
            return PaySuccessDialog(this)
        }
    }

    interface OnOkClickListener<T : MyBaseDialog> {
        fun onOk(v: View, dialog: T)
    }

    interface OnCancelClickListener<T : MyBaseDialog> {
        fun onCancel(v: View, dialog: T)
    }

}
