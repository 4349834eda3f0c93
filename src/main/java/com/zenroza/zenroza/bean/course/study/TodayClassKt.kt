/*
 * Adds a looser equality check for TodayClass, reachable from Java as static methods of
 * TodayClassKt.
 */
@file:JvmName("TodayClassKt")

package com.zenroza.zenroza.bean.course.study

/**
 * Description: 扩展 TodayClass的方法
 */
fun TodayClass.isSameAs(other: TodayClass): Boolean {
    // Compares sixteen properties and leaves out sectionSort, liveDate and isVideoStatus. Two
    // sessions that differ only in liveDate give true here but false with ==. The && chain stops
    // at the first mismatch.
    return this.id == other.id &&
            this.courseId == other.courseId &&
            this.title == other.title &&
            this.duration == other.duration &&
            this.status == other.status &&
            this.courseTitle == other.courseTitle &&
            this.userId == other.userId &&
            this.userName == other.userName &&
            this.startTime == other.startTime &&
            this.endTime == other.endTime &&
            this.isPlayBack == other.isPlayBack &&
            this.viewStartTime == other.viewStartTime &&
            this.viewEndTime == other.viewEndTime &&
            this.order == other.order &&
            this.isStudy == other.isStudy &&
            this.isFake == other.isFake
}
