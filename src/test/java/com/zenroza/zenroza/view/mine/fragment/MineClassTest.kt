/*
 * Builds a bought fake-live course with one playback section and opens MainActivity on the Mine
 * tab. It waits for that section to be listed as today's class, taps it and checks that the replay
 * screen is started for the section.
 */
package com.zenroza.zenroza.view.mine.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.MainActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.course.activity.FakeLiveRecordActivity
import com.zenroza.zenroza.view.study.StudyKit
import com.zenroza.zenroza.view.study.StudyKit.id
import com.zenroza.zenroza.view.study.StudyKit.item
import com.zenroza.zenroza.view.study.StudyKit.row
import com.zenroza.zenroza.view.study.StudyKit.waitNext
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Mine shows today's class; a fake live class that has ended opens its replay. */
@RunWith(RobolectricTestRunner::class)
class MineClassTest {
    @Test
    fun todaysEndedFakeLiveClassOpensItsReplay() {
        val user = StudyKit.newUser()
        // isFake 1 makes this a fake live course, which routes its class to the replay screen.
        val course = id(StudyKit.boughtCourse(user, "模拟直播课", 1, isFake = 1))
        // The section's times fall just after StudyKit.today and is_playback is 1, so it is listed
        // as today's class with a replay.
        val replay = row("sections", "course_id" to course, "title" to "第一讲", "section_sort" to 1, "start_time" to StudyKit.today + 1,
            "end_time" to StudyKit.today + 2, "duration" to 1, "status" to 1, "is_playback" to 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("index", 4)
        val a = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var list: RecyclerView? = null
        // The Mine fragment's list is looked up again on every poll, since the page may not be
        // attached yet.
        waitUntil("today's class") { list = StudyKit.page(a, MineFragment::class.java)?.findViewById(R.id.recyclerview); StudyKit.count(list) == 1 }
        item(list!!, 0).performClick()
        val next = waitNext("replay")
        assertEquals(FakeLiveRecordActivity::class.java.name, next.component!!.className)
        // The replay is keyed by the section's id, not the course's.
        assertEquals(id(replay), next.getIntExtra("id", 0))
    }
}
