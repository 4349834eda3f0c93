/*
 * Shows a modal tip dialog with a title, content text and OK and Cancel buttons, set up through a
 * fluent Builder. build passes the Builder to the constructor, which copies its values into
 * private fields. bindView then inflates the layout and initView applies texts, gravity, click
 * handlers, width and animation. initView reads the lateinit binding, so it relies on bindView
 * having run first. Otherwise Kotlin throws UninitializedPropertyAccessException.
 */
package com.zenroza.zenroza.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.PopCommonTipBinding
import com.zenroza.zenroza.utils.CommonUtil

class CommonTipDialog(builder: Builder) : MyBaseDialog(builder.context) {
    private lateinit var binding: PopCommonTipBinding
    private val title: String = builder.title
    private val content: String = builder.content
    private val okText: String = builder.okText
    private val cancelText: String = builder.cancelText
    private val isContentCenter: Boolean = builder.isContentCenter;
    /**
     * Kept nullable. A Builder with no listener set yields a button whose click does nothing.
     */
    private var okClickListener: ((View, CommonTipDialog) -> Unit)? = builder.okClickListener
    private var cancelClickListener: ((View, CommonTipDialog) -> Unit)? =
        builder.cancelClickListener

    override fun bindView() {
        binding = PopCommonTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        // An empty string skips the assignment and leaves whatever text the layout defines. For
        // example, setPopTitle("") keeps the layout's title instead of the Builder default.
        title.takeIf { it.isNotEmpty() }?.run {
            binding.tvTitle.text = title
        }
        content.takeIf { it.isNotEmpty() }?.run {
            binding.tvContent.text = content
        }
        okText.takeIf { it.isNotEmpty() }?.run {
            binding.tvOk.text = okText
        }
        cancelText.takeIf { it.isNotEmpty() }?.run {
            binding.tvCancel.text = cancelText
        }
        if (isContentCenter) {
            binding.tvContent.gravity = Gravity.CENTER
        } else {
            binding.tvContent.gravity = Gravity.NO_GRAVITY
        }
        // The click handler does not dismiss the dialog itself. The dialog is passed to the
        // listener so the caller can close it.
        binding.tvOk.setOnClickListener {
            okClickListener?.invoke(it, this@CommonTipDialog)
        }
        binding.tvCancel.setOnClickListener {
            cancelClickListener?.invoke(it, this@CommonTipDialog)
        }
        // Back press and outside touches cannot close the dialog. Together with the buttons not
        // dismissing on their own, a listener that never dismisses leaves the dialog open.
        setCancelable(false)
        // Width is 70% of the window width, truncated. For example, 1080 px gives 756 px.
        setWidth((CommonUtil.getCompatWindowWidth(context) * 0.7).toInt())
        window?.setWindowAnimations(R.style.DialogScaleAnimation)
    }

    /**
     * Defaults give a centered tip with non-empty title and button labels, so only the content
     * needs setting for a usable dialog. Each setter returns the same Builder for chaining.
     */
    class Builder(val context: Context) {
        var title: String = "温馨提示"
        var content: String = ""
        var okText: String = "确定"
        var cancelText: String = "取消"
        var isContentCenter: Boolean = true;
        var okClickListener: ((View, CommonTipDialog) -> Unit)? = null
        var cancelClickListener: ((View, CommonTipDialog) -> Unit)? = null

        fun setOnOkClickListener(listener: (View, CommonTipDialog) -> Unit): Builder {
            this.okClickListener = listener
            return this
        }

        fun setOnCancelClickListener(listener: (View, CommonTipDialog) -> Unit): Builder {
            this.cancelClickListener = listener
            return this
        }

        fun setIsContentCenter(isCenter: Boolean): Builder {
            this.isContentCenter = isCenter
            return this
        }

        fun setPopTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setPopContent(content: String): Builder {
            this.content = content
            return this
        }

        fun setPopOkText(okText: String): Builder {
            this.okText = okText
            return this
        }

        fun setPopCancelText(cancelText: String): Builder {
            this.cancelText = cancelText
            return this
        }

        fun build(): CommonTipDialog {
            return CommonTipDialog(this)
        }
    }

    fun interface OnOkClickListener<T : MyBaseDialog> {
        fun onOk(v: View, dialog: T)
    }

    fun interface OnCancelClickListener<T : MyBaseDialog> {
        fun onCancel(v: View, dialog: T)
    }
}
