/*
 * Follows a section download from the player's control bar into the cache screens. The player
 * opens on a seeded section, and its download button is found by the drawable it was created from.
 * The test waits until the file on disk reaches the expected size, then opens the cache screen
 * from the intent the tap started. The second test gives the section an unknown video id and
 * checks that the failed download stays in the downloading tab until its row is tapped. After each
 * test, every open player is closed through CoursePlayActivityTest.closeAll.
 */
package com.zenroza.zenroza.view.course.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.svideo.common.utils.FileUtils
import com.zenroza.libcourseplayer.widget.ControlView
import com.zenroza.standin.PlayRoutes
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.course.CourseDownloadAdapter
import com.zenroza.zenroza.adapter.course.CourseDownloadingAdapter
import com.zenroza.zenroza.view.course.activity.PlayKit.find
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Downloading a section from the player, then finding it in my cache and its course's page. */
@RunWith(RobolectricTestRunner::class)
class CourseDownloadActivityTest {
    @After
    fun close() = CoursePlayActivityTest.closeAll()

    /**
     * Measuring 1080 wide and laying out 3000 tall makes the RecyclerView bind rows so each
     * position has a view holder; a row beyond what fits would return null and fail the !!.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 3000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    @Test
    fun downloadFromPlayerShowsInMyCache() {
        val app = RuntimeEnvironment.getApplication()
        val user = PlayKit.newUser()
        val course = PlayKit.course(user)
        val section = PlayKit.section(course, 1, 60)
        val player = CoursePlayActivityTest.open(PlayKit.id(section), 0)
        waitUntil("playing") { player.binding.videoView.isPlaying }

        val controls = find<ControlView>(player.binding.videoView)!!
        // The download button is the control bar's ImageView whose drawable came from ic_download.
        PlayKit.all(controls).filterIsInstance<ImageView>().first { shadowOf(it.drawable).createdFromResId == R.mipmap.ic_download }.performClick()
        val cache = shadowOf(app).nextStartedActivity
        assertEquals(CourseDownloadActivity::class.java.name, cache.component!!.className)
        // The file lands in the user's download folder, named after the section's video id with
        // .mp4.
        val file = File(FileUtils.getDir(app) + PlayKit.id(user) + "/download", section["video_id"].asString + ".mp4")
        waitUntil("downloaded") { file.length() == PlayRoutes.VIDEO_BYTES.toLong() }
        // Pending main-thread work runs before the cache screen is built.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val myCache = Robolectric.buildActivity(CourseDownloadActivity::class.java, cache).setup().get()
        fun courses() = PlayKit.all(myCache.binding.viewpager2).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is CourseDownloadAdapter }
        waitUntil("cached courses") { courses()?.adapter?.itemCount == 1 }
        val row = rows(courses()!!)[0]
        assertEquals("已缓存1讲", row.findViewById<TextView>(R.id.rtv_section_num)!!.text.toString())
        assertEquals(course["title"].asString, row.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        row.performClick()
        val detail = Robolectric.buildActivity(CourseDownloadDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitUntil("cached sections") { detail.binding.recyclerview.adapter!!.itemCount == 1 }
        val cached = rows(detail.binding.recyclerview)[0]
        // 共0.13MB is how the detail row shows the size of the downloaded PlayRoutes.VIDEO_BYTES
        // bytes.
        assertEquals("共0.13MB", cached.findViewById<TextView>(R.id.download_size)!!.text.toString())
        assertEquals(section["title"].asString, cached.findViewById<TextView>(R.id.tv_section_name)!!.text.toString())
    }

    @Test
    fun failedDownloadWaitsInDownloadingUntilTappedAway() {
        val user = PlayKit.newUser()
        val section = PlayKit.section(PlayKit.course(user), 1, 60)
        val player = CoursePlayActivityTest.open(PlayKit.id(section), 0)
        waitUntil("playing") { player.binding.videoView.isPlaying }
        section.addProperty("video_id", "gone")
        PlayKit.all(find<ControlView>(player.binding.videoView)!!).filterIsInstance<ImageView>()
            .first { shadowOf(it.drawable).createdFromResId == R.mipmap.ic_download }.performClick()
        val myCache = Robolectric.buildActivity(CourseDownloadActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // The downloading list is on the view pager's second page.
        myCache.binding.viewpager2.currentItem = 1
        fun downloading() = PlayKit.all(myCache.binding.viewpager2).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is CourseDownloadingAdapter }
        waitUntil("listed as downloading") { downloading()?.adapter?.itemCount == 1 }
        rows(downloading()!!)[0].performClick()
        // Tapping the failed row removes it, emptying the downloading list.
        waitUntil("deleted") { downloading()!!.adapter!!.itemCount == 0 }
    }
}
