/*
 * Exercises the month study calendar and the search in a user's own courses. Each test makes a new
 * user with StudyKit.newUser, which also sets the default time zone to GMT+8. It buys courses from
 * teacher 1 through order rows with status 2, then builds the activity. Lists are polled through
 * StudyKit.count, which reports -1 until a list has a BaseQuickAdapter, so waits hold until the
 * data has loaded.
 */
package com.zenroza.zenroza.view.study.activity

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.common.SearchCourseAdapter
import com.zenroza.zenroza.bean.common.RecommendBean
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
import com.zenroza.zenroza.view.course.activity.CourseStudyActivity
import com.zenroza.zenroza.view.course.activity.FakeLiveRecordActivity
import com.zenroza.zenroza.view.study.StudyKit
import com.zenroza.zenroza.view.study.StudyKit.id
import com.zenroza.zenroza.view.study.StudyKit.item
import com.zenroza.zenroza.view.study.StudyKit.row
import com.zenroza.zenroza.view.study.StudyKit.waitNext
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The month calendar with its recommendations, and the search in my courses. */
@RunWith(RobolectricTestRunner::class)
class CalendarAndSearchStudyTest {
    @Test
    fun calendarOpensAFakeLiveReplayAndChangesItsRecommendations() {
        val user = StudyKit.newUser()
        val course = id(StudyKit.boughtCourse(user, "模拟直播课", 1, isFake = 1))
        // The section runs one to two seconds after today's midnight in China time, so it falls on
        // today's calendar day. is_playback 1 marks it as a replay.
        val replay = row("sections", "course_id" to course, "title" to "回放", "section_sort" to 1, "start_time" to StudyKit.today + 1,
            "end_time" to StudyKit.today + 2, "duration" to 1, "status" to 1, "is_playback" to 1)
        val a = Robolectric.buildActivity(CalendarStudyActivity::class.java).setup().get()
        val table = a.requireViewById<RecyclerView>(R.id.rv_time_table)
        waitUntil("today's class") { StudyKit.count(table) == 1 }
        item(table, 0).performClick()
        val next = waitNext("replay")
        // Because the course has is_fake 1, tapping the replay opens FakeLiveRecordActivity with
        // the section's id.
        assertEquals(FakeLiveRecordActivity::class.java.name, next.component!!.className)
        assertEquals(id(replay), next.getIntExtra("id", 0))

        val recommend = a.requireViewById<RecyclerView>(R.id.rv_recommend)
        waitUntil("recommendations") { StudyKit.count(recommend) == 3 }
        val shown = (recommend.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as RecommendBean).id }
        // The recommendations must not include a course the user already owns.
        assertTrue(course !in shown)
        shown(a.requireViewById<android.view.View>(R.id.rtv_change)).performClick()
        // Changing the batch must replace all three ids shown before.
        waitUntil("others") { (recommend.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.none { (it as RecommendBean).id in shown } }
        item(recommend, 0).performClick()
        assertEquals(CourseDetailActivity::class.java.name, waitNext("course detail").component!!.className)
        val month = a.requireViewById<android.widget.TextView>(R.id.tv_year_month).text.toString()
        shown(a.requireViewById<android.view.View>(R.id.iv_prev)).performClick()
        shown(a.requireViewById<android.view.View>(R.id.rtv_jump_today)).performClick()
        // Going back a month and then jumping to today restores the month title, and the jump
        // button hides again once today is shown.
        assertEquals(month, a.requireViewById<android.widget.TextView>(R.id.tv_year_month).text.toString())
        assertEquals(android.view.View.GONE, a.requireViewById<android.view.View>(R.id.rtv_jump_today).visibility)
        shown(a.requireViewById<android.view.View>(R.id.iv_right)).performClick()
        assertEquals(SearchMyStudyActivity::class.java.name, waitNext("search").component!!.className)
    }

    @Test
    fun searchFindsMyCourseByTitleAndOpensIt() {
        val user = StudyKit.newUser()
        StudyKit.boughtCourse(user, "设计入门", 2)
        val python = id(StudyKit.boughtCourse(user, "Python 进阶", 2))
        val a = Robolectric.buildActivity(SearchMyStudyActivity::class.java).setup().get()
        var list: RecyclerView? = null
        // The list is looked up again on each poll, because the current fragment's view may not
        // exist yet.
        waitUntil("all my courses") { list = a.getCurrentFragment()?.view?.findViewById(R.id.rv_course); StudyKit.count(list) == 2 }
        val edit = a.requireViewById<EditText>(R.id.edt_search)
        edit.setText("Python")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The keyword Python leaves only the matching course out of the two bought.
        waitUntil("one hit") { StudyKit.count(list!!) == 1 }
        item(list!!, 0).performClick()
        val next = waitNext("study page")
        assertEquals(CourseStudyActivity::class.java.name, next.component!!.className)
        assertEquals(python, next.getIntExtra("courseId", 0))
    }

    @Test
    fun searchFilterSubCategoryOfAnUnopenedCategoryListsOnlyItsCourses() {
        val design = StudyKit.designCourse(StudyKit.newUser())
        val a = Robolectric.buildActivity(SearchMyStudyActivity::class.java).setup().get()
        waitUntil("all my courses") { StudyKit.count(a.getCurrentFragment()?.view?.findViewById(R.id.rv_course)) == 2 }
        // The second page has never been opened, so its fragment does not exist yet when the
        // filter is applied.
        assertNull(a.supportFragmentManager.findFragmentByTag("f1"))
        // pickSubCategory finds the filter's category list by its adapter type and taps 设计创作 under
        // 职业技能.
        StudyKit.pickSubCategory(a, "职业技能", "设计创作")
        var list: RecyclerView? = null
        waitUntil("设计创作 only") { list = a.getCurrentFragment()?.view?.findViewById(R.id.rv_course); StudyKit.count(list) == 1 }
        // The only row left must be the design course returned by designCourse.
        assertEquals(id(design), (list!!.adapter as SearchCourseAdapter).data[0].id)
    }
}
