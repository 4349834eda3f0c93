/*
 * Shows a tappable teacher-info card whose root view reports clicks to a registered listener.
 * onAttached must run before setSecret, because setSecret reads the lateinit binding and would
 * throw while it is still unset.
 */
package com.zenroza.zenroza.widget.course

import android.content.Context
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.CourseInfoBean
import com.zenroza.zenroza.databinding.WidgetTeacherInfoBinding

class TeacherInfoWidget(context: Context) : CourseBaseWidget(context) {
    private lateinit var binding: WidgetTeacherInfoBinding
    private var listener: OnClickListener? = null

    interface OnClickListener{
        fun onTeacherInfoClick()
    }

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Picks one of two background color resources for the card, depending on whether secret mode
     * is on.
     */
    override fun setSecret(isSecret: Boolean) {
        if (!isSecret) {
            binding.llTeacherInfo.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_FFFFFF))
        } else {
            binding.llTeacherInfo.helper.setBackgroundColorNormal(ContextCompat.getColor(context, R.color.color_d9fffff))
        }
    }

    override fun onAttached() {
        binding = WidgetTeacherInfoBinding.inflate(LayoutInflater.from(context), parentView, false)
        // The listener is read when the click happens, so a listener set after attaching still
        // receives clicks.
        binding.root.setOnClickListener {
            listener?.onTeacherInfoClick()
        }
        val inflate = binding.root
        addView(inflate)
        setRootView(inflate)
    }

    fun setTeacherInfo(courseInfoBean: CourseInfoBean) {

    }
}
