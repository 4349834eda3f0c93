package com.zenroza.zenroza.diff

import androidx.recyclerview.widget.DiffUtil

import com.zenroza.zenroza.bean.course.study.TodayClass
import com.zenroza.zenroza.bean.course.study.isSameAs

class TodayClassDiffCallback : DiffUtil.ItemCallback<TodayClass>() {
    /**
     * One live lesson is one id.
     */
    override fun areItemsTheSame(oldItem: TodayClass, newItem: TodayClass): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * The shown fields, as compared by TodayClass.isSameAs.
     */
    override fun areContentsTheSame(oldItem: TodayClass, newItem: TodayClass): Boolean {
        return oldItem.isSameAs(newItem)
    }
}
