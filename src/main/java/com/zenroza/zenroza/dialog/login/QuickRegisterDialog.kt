/*
 * Shows a sign-up prompt dialog whose tip text carries two tappable agreement titles and two
 * buttons. initView builds that tip through getSpannableString, where each MyClickText span
 * reports an agreement string back through the ItemClickListener. The confirm button dismisses the
 * dialog and then calls login on that same listener. The listener is optional: with none set,
 * tapping a title does nothing and confirm only dismisses.
 */
package com.zenroza.zenroza.dialog.login

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.PopQuickRegisterBinding
import com.zenroza.zenroza.dialog.MyBaseDialog
import com.zenroza.zenroza.enums.Agreement
import com.zenroza.zenroza.utils.CommonUtil

class QuickRegisterDialog(context: Context) : MyBaseDialog(context) {
    private lateinit var binding: PopQuickRegisterBinding
    /**
     * Null until setListener is called; every callback below is skipped while it stays null.
     */
    private var listener: ItemClickListener? = null
    fun setListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun bindView() {
        binding = PopQuickRegisterBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
    }

    override fun initView() {
        val spannableString = getSpannableString()
        binding.tvTips.text = spannableString
        // A transparent highlight keeps the tapped span from being painted with a selection
        // background.
        binding.tvTips.highlightColor = ContextCompat.getColor(context, R.color.transparent)
        // LinkMovementMethod routes touches on the text to the ClickableSpan objects; without it
        // the agreement titles would not respond to taps.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSignUpCancel.setOnClickListener {
            dismiss()
        }
        binding.tvToSignUp.setOnClickListener {
            // Dismisses before calling login, so the callback runs while the dialog is already
            // closing.
            dismiss()
            if (listener != null) {
                listener!!.login()
            }

        }
        // Width is 70% of the compat window width, truncated toward zero; for example, 1080 gives
        // 756.
        setWidth((CommonUtil.getCompatWindowWidth(context) * 0.7).toInt())
        window?.run {
            setWindowAnimations(R.style.DialogScaleAnimation)
        }
    }

    private fun getSpannableString(): SpannableString {
       val sequence = "请阅读并同意《用户协议》和《隐私政策》，未注册的手机号验证成功后将自动注册"
        val string = SpannableString(sequence)
        // Each search finds a bracketed title, and the span length of 6 below covers its four
        // characters plus both brackets.
        val indexPrivacy = sequence.indexOf("《隐私政策》")
        val indexUserAgreement = sequence.indexOf("《用户协议》")
        // Type 0 makes the span report the privacy agreement string and type 1 the user agreement
        // string, matching the title each span is placed on.
        val clickPrivacy = MyClickText(context,0,editClickListener = {
            listener?.getAgreement(it)
        })
        val clickUserAgreement = MyClickText(context,1,editClickListener = {listener?.getAgreement(it)})
        string.setSpan(clickPrivacy,indexPrivacy,indexPrivacy+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(clickUserAgreement,indexUserAgreement,indexUserAgreement+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }
    /**
     * Draws a clickable range in the theme color without an underline, and turns its type code
     * into an Agreement string passed to the callback.
     */
    private class MyClickText(
        val context: Context,
        private val type: Int,
        val editClickListener: (String) -> Unit
    ) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            //设置颜色
            ds.color = ContextCompat.getColor(context,R.color.theme)
            ds.isUnderlineText = false
        }
        override fun onClick(widget: View) {
            if (type == 0){
                editClickListener(Agreement.PRIVACY_AGREEMENT.agreement)
            }else{
                editClickListener(Agreement.USER_AGREEMENT.agreement)
            }

        }
    }
    interface ItemClickListener {
        fun getAgreement(agreement: String)
        fun login()
    }
}
