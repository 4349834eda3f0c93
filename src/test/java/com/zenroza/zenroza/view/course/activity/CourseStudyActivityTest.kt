/*
 * Exercises the study side of a course with Robolectric: the timetable and progress of a single
 * course, a section's file, notices from publishing to reading, and a series past its term. Each
 * test seeds rows on StudyKit's server and builds a screen with start. It follows each navigation
 * by taking the next started intent from waitNext and, where the next screen matters, building
 * that activity from the intent.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.zenroza.zenroza.R
import com.zenroza.zenroza.dialog.course.CourseLapsesDialog
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.study.StudyKit
import com.zenroza.zenroza.view.study.StudyKit.id
import com.zenroza.zenroza.view.study.StudyKit.item
import com.zenroza.zenroza.view.study.StudyKit.row
import com.zenroza.zenroza.view.study.StudyKit.waitNext
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Studying a course: its timetable and progress, its notices, and a series past its term. */
@RunWith(RobolectricTestRunner::class)
class CourseStudyActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Builds whatever activity the intent's component names, so an intent taken from waitNext can
     * be opened as the next screen. The caller's T must match that class, or the unchecked cast
     * fails where the result is used.
     */
    private fun <T : android.app.Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /**
     * Inserts a recorded section titled by its sort, with status 3, duration 600 and a video_url
     * per sort, and returns the row.
     */
    private fun recorded(courseId: Int, sort: Int) =
        row("sections", "course_id" to courseId, "title" to "第${sort}讲", "section_sort" to sort, "status" to 3, "duration" to 600, "video_url" to "https://media.example/$sort.mp4")

    @Test
    fun timetableShowsProgressAndARecordedSectionOpensThePlayer() {
        val user = StudyKit.newUser()
        val course = id(StudyKit.boughtCourse(user, "录播课", 2))
        // Section 1 is marked study_status 2 and section 2 has no record, so progress reads 1 of
        // 2.
        row("study_records", "user_id" to id(user), "section_id" to id(recorded(course, 1)), "study_status" to 2)
        recorded(course, 2)
        val a = start<CourseStudyActivity>(Intent(app, CourseStudyActivity::class.java).putExtra("courseId", course))
        val progress = a.requireViewById<TextView>(R.id.tv_study_progress)
        waitUntil("progress") { progress.text == "已学1/2讲" }
        val list = StudyKit.page(a, com.zenroza.zenroza.view.course.fragment.CourseStudySectionFragment::class.java)!!.requireViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(2, StudyKit.count(list))
        // Tapping adapter position 1 must start the player with index 1: the index passed on is
        // the row's position.
        item(list, 1).performClick()
        val next = waitNext("player")
        assertEquals(CoursePlayActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("index", -1))

        val header = shown(a.requireViewById<android.view.View>(R.id.ll_course_top_area))
        shown(header.requireViewById<TextView>(R.id.tv_course_title))
        header.performClick()
        val page = waitNext("course page")
        assertEquals(CourseDetailActivity::class.java.name, page.component!!.className)
        assertEquals(course, page.getIntExtra("courseId", 0))
    }

    @Test
    fun aSectionFileIsDownloadedAndOpenedInAnotherApp() {
        PlayKit.freshFileRoots()
        val user = StudyKit.newUser()
        val course = id(StudyKit.boughtCourse(user, "录播课", 2))
        // The file is written where the server serves uploads: the zenroza.upload.dir property if
        // set, otherwise zenroza-uploads under the temp dir. Its text is 16 characters, matching
        // size 16 in pdf_data.
        val dir = java.io.File(System.getProperty("zenroza.upload.dir", java.io.File(System.getProperty("java.io.tmpdir"), "zenroza-uploads").path))
        java.io.File(dir.apply { mkdirs() }, "handout.pdf").writeText("%PDF-1.4 handout")
        recorded(course, 1).add("pdf_data", com.google.gson.JsonParser.parseString(
            "[{\"id\": 501, \"name\": \"讲义.pdf\", \"url\": \"${StudyKit.server.uploadUrl()}handout.pdf\", \"ext\": \"pdf\", \"size\": 16}]"))
        val a = start<CourseStudyActivity>(Intent(app, CourseStudyActivity::class.java).putExtra("courseId", course))
        var list: RecyclerView? = null
        // The fragment may not exist yet, so the list is looked up again on each poll until it
        // holds the one section.
        waitUntil("timetable") { list = StudyKit.page(a, com.zenroza.zenroza.view.course.fragment.CourseStudySectionFragment::class.java)?.findViewById(R.id.recyclerview); StudyKit.count(list) == 1 }
        // The file list is nested inside the section row. Tapping its first file must start a
        // chooser whose EXTRA_INTENT is typed application/pdf.
        item(item(list!!, 0).requireViewById<RecyclerView>(R.id.rv_pdf), 0).performClick()
        val next = waitNext("file viewer")
        assertEquals(Intent.ACTION_CHOOSER, next.action)
        assertEquals("application/pdf", next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
    }

    @Test
    fun theOwnerPublishesANoticeThatStudentsRead() {
        val owner = StudyKit.newUser()
        // A course owned by the new user, with no order, so this user is the one who may publish.
        val course = id(row("courses", "user_id" to id(owner), "title" to "我的课", "type" to 2, "is_fake" to 0, "cate_id" to 10, "two_cate_id" to 11))
        val a = start<CourseStudyActivity>(Intent(app, CourseStudyActivity::class.java).putExtra("courseId", course))
        waitUntil("no notice yet") { a.requireViewById<TextView>(R.id.tv_notice_title).text == "暂无公告" }
        a.requireViewById<android.view.View>(R.id.ll_notice).performClick()
        val list = start<CourseNoticeListActivity>(waitNext("notice list"))
        shown(list.requireViewById<android.view.View>(R.id.iv_right)).performClick()
        val publish = start<PublishNoticeActivity>(waitNext("publish page"))
        val title = publish.requireViewById<EditText>(R.id.edt_title)
        title.setText("停课通知")
        title.setText("停课通知" + "长".repeat(30)) // past 30 characters the edit is undone
        assertEquals("停课通知", title.text.toString())
        publish.requireViewById<EditText>(R.id.edt_notice).setText("本周五停课一次")
        val images = publish.requireViewById<RecyclerView>(R.id.rv_add_image)
        // the picker ignores a tap within 600 ms of the clock's start
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        item(images, 0).requireViewById<android.view.View>(R.id.fiv).performClick()
        val photo = java.io.File.createTempFile("notice", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Calls the picker's result listener directly with one JPEG built from a temporary file,
        // as a finished selection would.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(photo.path, "image/jpeg")))
        publish.requireViewById<android.view.View>(R.id.tv_publish_notice).performClick()
        // After the confirmation dialog shows, the notice must be on the server with the typed
        // content and one image.
        waitUntil("published") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val notice = StudyKit.server.find("notices", "course_id", course)
        assertEquals("本周五停课一次", notice.get("content").asString)
        assertEquals(1, notice.getAsJsonArray("images").size())

        val student = StudyKit.newUser()
        // A second user with an order of status 2 then lists the notices and opens one. The detail
        // must count one reader and show the title and the image grid.
        row("orders", "user_id" to id(student), "course_id" to course, "status" to 2)
        val notices = start<CourseNoticeListActivity>(Intent(app, CourseNoticeListActivity::class.java).putExtra("courseId", course))
        val rv = notices.requireViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("notice listed") { StudyKit.count(rv) == 1 }
        item(rv, 0).performClick()
        val detail = start<CourseNoticeDetailActivity>(waitNext("notice detail"))
        waitUntil("read count") { detail.requireViewById<TextView>(R.id.tv_read_user).text == "1人已读" }
        assertEquals("停课通知", detail.requireViewById<TextView>(R.id.tv_notice_title).text)
        assertEquals(android.view.View.VISIBLE, detail.requireViewById<android.view.View>(R.id.ngiv_notice).visibility)
    }

    @Test
    fun aSeriesPastItsTermShowsTheLapseDialog() {
        val user = StudyKit.newUser()
        val child = id(StudyKit.boughtCourse(user, "单课", 2))
        val second = id(StudyKit.boughtCourse(user, "第二门课", 2))
        recorded(child, 1)
        recorded(second, 1)
        // A series (type 3) whose expire_time lies 60 s in the past, linked to its two child
        // courses through a course_more row.
        val series = id(StudyKit.boughtCourse(user, "系列课", 3, 0, "expire_time" to StudyKit.now - 60))
        StudyKit.server.table("course_more").add(com.google.gson.JsonParser.parseString("{\"id\": $series, \"children\": [$child, $second]}"))
        val a = start<SeriesCourseStudyActivity>(Intent(app, SeriesCourseStudyActivity::class.java).putExtra("courseId", series))
        var list: RecyclerView? = null
        // Looked up on each poll because the fragment is created later.
        waitUntil("timetable page") { list = StudyKit.page(a, com.zenroza.zenroza.view.course.fragment.CourseSeriesStudySectionsFragment::class.java)?.findViewById(R.id.recycler_view); list != null }
        waitUntil("series courses") { StudyKit.count(list) == 2 }
        val expand = shown(item(list!!, 1).requireViewById<android.view.View>(R.id.rll_expand))
        shown(expand.requireViewById<TextView>(R.id.tv_course_title))
        expand.performClick()
        // The nested section list shows only after the expand tap. Tapping its one section must
        // raise CourseLapsesDialog, since the series has lapsed.
        waitUntil("second course expanded") { item(list!!, 1).requireViewById<RecyclerView>(R.id.rv_sections).let { it.isShown && StudyKit.count(it) == 1 } }
        item(item(list!!, 1).requireViewById<RecyclerView>(R.id.rv_sections), 0).performClick()
        waitUntil("lapse dialog") { ShadowDialog.getLatestDialog() is CourseLapsesDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
