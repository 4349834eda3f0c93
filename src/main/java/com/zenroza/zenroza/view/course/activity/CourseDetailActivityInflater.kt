/*
 * Inflates ActivityCourseDetailBinding from a LayoutInflater as a singleton function object,
 * usable wherever a (LayoutInflater) -> binding factory is expected.
 */
package com.zenroza.zenroza.view.course.activity

import android.view.LayoutInflater

import com.zenroza.zenroza.databinding.ActivityCourseDetailBinding

internal object CourseDetailActivityInflater: (LayoutInflater) -> ActivityCourseDetailBinding {
    override fun invoke(inflater: LayoutInflater): ActivityCourseDetailBinding {
        return ActivityCourseDetailBinding.inflate(inflater)
    }
}
