/*
 * Seeds two collected courses for a fresh user, then drives the collection screen end to end. The
 * list fills from the server, a keyword search narrows it, a tap opens the course detail, and a
 * long press with a confirmation removes the collection. Every step waits on the list's item count
 * because the screen loads asynchronously. The last check reads the server's collects table
 * directly rather than the screen.
 */
package com.zenroza.zenroza.view.collect

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.collect.activity.CollectActivity
import com.zenroza.zenroza.view.course.activity.CourseDetailActivity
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

/** 收藏课程: the collected courses, searched, opened and taken out of the collection. */
@RunWith(RobolectricTestRunner::class)
class CollectActivityTest {
    @Test
    fun collectedCoursesAreSearchedOpenedAndUncollected() {
        val user = StudyKit.newUser()
        for (title in listOf("收藏的录播课", "收藏的直播课")) {
            // Both courses share every field except the title, so the "直播" search can match only
            // the second one.
            val course = row("courses", "user_id" to 1, "title" to title, "type" to 2, "is_fake" to 0, "cate_id" to 10, "two_cate_id" to 11)
            row("collects", "user_id" to id(user), "course_id" to id(course))
        }
        val a = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        var list: RecyclerView? = null
        // The list is captured inside the wait because the fragment's view may not exist yet when
        // the activity is first set up; later steps reuse it with !!.
        waitUntil("collected courses") { list = a.getCurrentFragment()?.view?.findViewById(R.id.rv_course); StudyKit.count(list) == 2 }

        val edit = a.requireViewById<EditText>(R.id.edt_search)
        edit.setText("直播")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("one hit") { StudyKit.count(list!!) == 1 }
        assertEquals("收藏的直播课", item(list!!, 0).requireViewById<TextView>(R.id.tv_comment_title).text)
        item(list!!, 0).performClick()
        assertEquals(CourseDetailActivity::class.java.name, waitNext("course detail").component!!.className)

        item(list!!, 0).performLongClick()
        StudyKit.popup()!!.contentView.requireViewById<TextView>(R.id.tv_sure).performClick()
        waitUntil("uncollected") { StudyKit.count(list!!) == 0 }
        // The list reached zero because the search still filters to the one hit, so the other
        // course stays collected and exactly one collects row remains for this user.
        assertEquals(1, StudyKit.server.table("collects").count { it.asJsonObject.get("user_id").asInt == id(user) })
    }
}
