/*
 * Base for course widgets; each subclass must implement setSecret for secret styling.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import com.zenroza.base.ui.widget.BaseWidget

abstract class CourseBaseWidget(context: Context) : BaseWidget(context) {
    abstract fun setSecret(isSecret: Boolean)
}
