/*
 * Answers the teacher-info widget's click callback without taking any action.
 */
package com.zenroza.zenroza.view.course.activity

import com.zenroza.zenroza.widget.course.TeacherInfoWidget

class TeacherInfoClickListener : TeacherInfoWidget.OnClickListener {
    override fun onTeacherInfoClick() {

    }
}
