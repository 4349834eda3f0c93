/*
 * Handles the cancel button of a PaySuccessDialog by dismissing it and doing nothing else.
 */
package com.zenroza.zenroza.view.course.activity

import android.view.View

import com.zenroza.zenroza.dialog.course.PaySuccessDialog

class CourseTeamCancelListener : PaySuccessDialog.OnCancelClickListener<PaySuccessDialog> {
    override fun onCancel(v: View, dialog: PaySuccessDialog) {
        dialog.dismiss()
    }
}
