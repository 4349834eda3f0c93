/*
 * Handles the OK button of a PaySuccessDialog by closing the dialog and opening
 * GroupOrderDetailActivity for the given team.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.Context
import android.os.Bundle
import android.view.View

import com.zenroza.zenroza.App
import com.zenroza.zenroza.dialog.course.PaySuccessDialog
import com.zenroza.zenroza.view.order.GroupOrderDetailActivity

class CourseTeamOkListener(private val teamId: Int, private val activity: CourseDetailActivity) : PaySuccessDialog.OnOkClickListener<PaySuccessDialog> {
    override fun onOk(v: View, dialog: PaySuccessDialog) {
        dialog.dismiss()
        val bundle = Bundle()
        // The team id travels under the "groupId" key, not "teamId".
        bundle.putInt("groupId", teamId)
        App.launch(activity.context as Context, GroupOrderDetailActivity::class.java, bundle)
    }
}
