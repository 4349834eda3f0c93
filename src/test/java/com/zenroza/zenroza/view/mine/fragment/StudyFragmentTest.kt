/*
 * Robolectric tests of the class timetable and the my-courses list inside StudyActivity, opened
 * with cateId 0. Each test seeds users, bought courses and sections through StudyKit, opens the
 * screen, waits for the lists to fill, and then taps rows. The tests check either the toast shown
 * or the intent that was started, including its id or courseId extra. The timetable tests show
 * that the section's status, playback flag and viewing window decide between a toast and a player.
 * The course tests cover category filtering and hiding a course by long press.
 */
package com.zenroza.zenroza.view.mine.fragment

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.adapter.mine.MyStudyAdapter
import com.zenroza.zenroza.view.common.StudyActivity
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.course.activity.FakeLivePlayActivity
import com.zenroza.zenroza.view.course.activity.RecordPlayActivity
import com.zenroza.zenroza.view.course.activity.SeriesCourseStudyActivity
import com.zenroza.zenroza.view.study.StudyKit
import com.zenroza.zenroza.view.study.StudyKit.id
import com.zenroza.zenroza.view.study.StudyKit.item
import com.zenroza.zenroza.view.study.StudyKit.row
import com.zenroza.zenroza.view.study.StudyKit.waitNext
import com.zenroza.zenroza.view.study.StudyKit.waitToast
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The class timetable and my courses, in StudyActivity as the app opens it after a purchase. */
@RunWith(RobolectricTestRunner::class)
class StudyFragmentTest {
    /**
     * Goes through setup(), so the activity is created, started and resumed before the test reads
     * any view.
     */
    private fun open(): StudyActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), StudyActivity::class.java).putExtra("cateId", 0)
        return Robolectric.buildActivity(StudyActivity::class.java, intent).setup().get()
    }

    /**
     * Builds one section row whose title comes from its start time. For example, start 100 gives
     * "第100讲", with end_time 101 and duration 3600. Any extra pairs are appended after the
     * defaults.
     */
    private fun section(courseId: Int, start: Long, status: Int, vararg more: Pair<String, Any>) =
        row("sections", "course_id" to courseId, "title" to "第${start}讲", "section_sort" to 1, "start_time" to start,
            "end_time" to start + 1, "duration" to 3600, "status" to status, *more)

    @Test
    fun aFakeLiveClassOnNowOpensItsLivePlayer() {
        val user = StudyKit.newUser()
        val course = StudyKit.boughtCourse(user, "模拟直播课", 1, isFake = 1)
        // Status 2 with a start one second ago makes the section today's live class. Because the
        // course is fake, tapping it opens FakeLivePlayActivity.
        val live = section(id(course), StudyKit.now - 1, 2)
        val a = open()
        val table = a.requireViewById<RecyclerView>(R.id.rv_time_table)
        waitUntil("today's class") { StudyKit.count(table) == 1 }
        item(table, 0).performClick()
        val next = waitNext("live player")
        assertEquals(FakeLivePlayActivity::class.java.name, next.component!!.className)
        assertEquals(id(live), next.getIntExtra("id", 0))
    }

    @Test
    fun classStateAndReplayWindowDecideWhatATapDoes() {
        val user = StudyKit.newUser()
        val c = id(StudyKit.boughtCourse(user, "直播课", 1))
        val day = StudyKit.today
        val now = StudyKit.now
        // The seven sections differ only in status, playback flag and viewing window. The expected
        // list below names each one's toast in seeding order.
        section(c, day + 1, 1, "is_playback" to 0)
        section(c, day + 2, 1, "is_playback" to 1, "view_end_time" to now - 10)
        section(c, day + 3, 1, "is_playback" to 1, "view_start_time" to now + 1000)
        section(c, day + 4, 1, "is_playback" to 1)
        val replay = section(c, day + 5, 1, "is_playback" to 1, "is_video_status" to 1, "view_start_time" to now - 10, "view_end_time" to now + 1000)
        section(c, now - 1, 2)
        section(c, now + 60, 0)
        val a = open()
        val table = a.requireViewById<RecyclerView>(R.id.rv_time_table)
        // At first the timetable shows one row. Tapping the count label expands it to all seven
        // sections.
        waitUntil("first class") { StudyKit.count(table) == 1 }
        a.requireViewById<TextView>(R.id.tv_time_table_count).performClick()
        waitUntil("all classes") { StudyKit.count(table) == 7 }
        // Index 4 is the replay whose window spans now, so it shows no toast. Index 5 is a live
        // section (status 2) of a course that is not fake; unlike the fake course in the first
        // test, it only shows a toast.
        val expected = listOf("直播已结束", "回放已结束", "回放未开始", "回放未生成", null, "直播课观看暂未开放~", "直播未开始")
        for ((i, toast) in expected.withIndex()) {
            item(table, i).performClick()
            if (toast != null) waitToast(toast)
        }
        // The open replay is tapped again, and the started intent must be RecordPlayActivity
        // carrying that section's id.
        item(table, 4).performClick()
        val next = waitNext("replay player")
        assertEquals(RecordPlayActivity::class.java.name, next.component!!.className)
        assertEquals(id(replay), next.getIntExtra("id", 0))
    }

    @Test
    fun aSubCategoryPickedForAnUnopenedCategoryListsOnlyItsCourses() {
        val design = StudyKit.designCourse(StudyKit.newUser())
        val a = open()
        val study = a.supportFragmentManager.fragments.single { it is StudyFragment } as StudyFragment
        // The unfiltered list shows two courses before any category is picked.
        waitUntil("all my courses") { StudyKit.count(a.findViewById(R.id.rv_course)) == 2 }
        // No child fragment "f1" exists yet, so this picks a sub-category for a category whose
        // page has not been created.
        assertNull(study.childFragmentManager.findFragmentByTag("f1"))
        StudyKit.pickSubCategory(a, "职业技能", "设计创作")
        var list: RecyclerView? = null
        // list is re-read on each poll because currentFragment changes once the pick takes effect.
        waitUntil("设计创作 only") { list = study.currentFragment?.view?.findViewById(R.id.rv_course); StudyKit.count(list) == 1 }
        assertEquals(listOf(id(design)), (list!!.adapter as MyStudyAdapter).data.map { it.id })
    }

    @Test
    fun myCoursesOpenTheirStudyPageAndALongPressRemovesOne() {
        val user = StudyKit.newUser()
        val recorded = StudyKit.boughtCourse(user, "录播课", 2)
        val series = StudyKit.boughtCourse(user, "系列课", 3)
        val a = open()
        waitUntil("my courses") { StudyKit.count(a.findViewById(R.id.rv_course)) == 2 }
        val list = a.requireViewById<RecyclerView>(R.id.rv_course)
        // Row 0 is the series course, bought second. Its study button must open
        // SeriesCourseStudyActivity with its courseId.
        item(list, 0).requireViewById<TextView>(R.id.btn_study).performClick()
        var next = waitNext("series study page")
        assertEquals(SeriesCourseStudyActivity::class.java.name, next.component!!.className)
        assertEquals(id(series), next.getIntExtra("courseId", 0))
        // shown confirms the row and its title are visible before the tap, so a hidden row cannot
        // pass.
        val row = shown(item(list, 1).requireViewById<android.view.View>(R.id.ll_course_item))
        shown(row.requireViewById<TextView>(R.id.tv_course_title))
        row.performClick()
        next = waitNext("course study page")
        assertEquals(CourseStudyActivity::class.java.name, next.component!!.className)
        assertEquals(id(recorded), next.getIntExtra("courseId", 0))

        // The long press opens a confirm popup. Confirming must drop the row from the list and set
        // hidden to 1 on the course's order row on the server.
        item(list, 1).performLongClick()
        StudyKit.popup()!!.contentView.requireViewById<TextView>(R.id.tv_sure).performClick()
        waitUntil("course removed") { StudyKit.count(list) == 1 }
        assertEquals(1, StudyKit.server.find("orders", "course_id", id(recorded)).get("hidden").asInt)
    }
}
