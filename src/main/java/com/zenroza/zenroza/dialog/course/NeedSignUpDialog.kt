/*
 * Asks the user to sign up. The cancel tap dismisses the dialog, and the sign-up tap dismisses it
 * and then notifies the optional OnEventListener.
 */
package com.zenroza.zenroza.dialog.course

import android.content.Context
import com.zenroza.zenroza.R
import com.zenroza.zenroza.databinding.PopNeedSignUpBinding
import com.zenroza.zenroza.dialog.MyBaseDialog
import net.torlevo.android.player.sdk.foundation.graphics.dp2px

/**
 *类描述：需要报名
 */
class NeedSignUpDialog(context: Context) : MyBaseDialog(context) {

    private lateinit var binding: PopNeedSignUpBinding

    private var listener: OnEventListener? = null

    fun setListener(listener: OnEventListener?) {
        this.listener = listener
    }

    override fun bindView() {
        binding = PopNeedSignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.tvSignUpCancel.setOnClickListener {
            dismiss()
        }
        binding.tvToSignUp.setOnClickListener {
            // Dismissal happens before the callback, so the listener can open another screen or
            // dialog without this one still on top.
            dismiss()
            listener?.onOkListener()
        }
        // The back key and outside touches cannot close it, so the user leaves through one of the
        // two buttons.
        setCancelable(false)

        window?.setWindowAnimations(R.style.DialogScaleAnimation)
        // The width is a fixed 270 dp converted to pixels rather than a share of the screen width.
        setWidth(270.0f.dp2px())
    }

    interface OnEventListener {
        fun onOkListener()
    }
}
