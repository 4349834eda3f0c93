/*
 * Drives a verification-code TextView. While counting down in one-second ticks, it is disabled and
 * shows the remaining whole seconds, rounded down; when the count finishes, it is re-enabled with
 * the get-code text.
 */
package com.zenroza.zenroza.utils

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import com.zenroza.zenroza.R

/**
 * Description:计时器
 */
class TimerUtil(
    private val tv: TextView,
    private val mContext: Context,
    private val mMillis: Long
) {
    /**
     * Once cancelCountDown sets this to null, startCountDown does nothing, so a cancelled instance
     * cannot be restarted.
     */
    @JvmField
    var timer: CountDownTimer? = object : CountDownTimer(mMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            tv.isEnabled = false
            tv.text = java.lang.String.format(
                mContext.getString(R.string.resend_verification_code),
                millisUntilFinished / 1000
            )
        }

        override fun onFinish() {
            tv.isEnabled = true
            tv.text = mContext.resources.getString(R.string.get_verification_code)
        }
    }

    /**
     * 倒数计时开始
     */
    fun startCountDown() {
        timer?.start()
    }

    /**
     * 倒数计时结束
     */
    fun cancelCountDown() {
        timer?.cancel()
        timer = null
    }
}
