/*
 * Drives the fake-live replay screen end to end against the ApiServer data. A seeded buyer opens
 * course 5's page, and the first timetable row leads to FakeLiveRecordActivity. The test then
 * changes the speed through the player's popup, plays to the end twice and leaves with back.
 * Playback time moves forward by idling Robolectric's main looper, and the quit is checked in the
 * study_records table.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.MotionEvent
import android.widget.TextView
import com.google.gson.Gson
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.utils.UserManager
import com.zenroza.libcourseplayer.enums.SpeedValue
import com.zenroza.libcourseplayer.widget.tipsview.FakeLiveTipsView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.view.course.CourseKit
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.activity.PlayKit.find
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The seed's fake-live replay from its course page, for its buyer: in portrait it plays the section's file, the speed pop changes the speed, back reports the quit. */
@RunWith(RobolectricTestRunner::class)
class FakeLiveRecordActivityTest {

    @Test
    fun seededReplayPlaysAtChosenSpeedAndReportsTheQuit() {
        // User 2 is a seeded buyer. Its token is built from System.nanoTime(), so it differs on
        // every run, and the same JsonObject is later passed to PlayKit.record.
        val user = PlayKit.server.find("users", "id", 2)!!.apply { addProperty("token", "t-${System.nanoTime()}") }
        UserManager.setUserInfo(Gson().fromJson(user, UserInfoBean::class.java))
        val section = PlayKit.server.find("sections", "id", 31)!!
        val activity = CourseKit.start<FakeLiveRecordActivity>(PlayKit.replayFromCoursePage(5, FakeLiveRecordActivity::class.java))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        val speed = PlayKit.all(activity.binding.playerView).filterIsInstance<TextView>().first { it.text == "1.0x" }
        // The 30:00 duration label shows once the player is prepared, and that length also sets
        // the idle time below.
        waitUntil("prepared") { PlayKit.all(activity.binding.playerView).any { it is TextView && it.text == "30:00" } }

        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) // a tap on the picture shows the controls
            activity.binding.playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, 100f, 0))
        shown(speed).performClick()
        // On this screen the speed choices open in a PopupWindow, so the latest popup is read from
        // the application shadow.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_speed_one_half)!!.performClick()
        assertEquals(SpeedValue.OneHalf, activity.binding.playerView.currentSpeedValue)
        assertEquals("1.5x", speed.text)
        // 30:00 is 1800 s of media, which plays in 1800 / 1.5 = 1200 s at 1.5x; the extra second
        // moves the looper past the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1201))
        val tips = find<FakeLiveTipsView>(activity.binding.playerView)!!
        assertTrue(tips.isCompleteShow)
        val replay = shown(tips.findViewById<android.view.View>(R.id.rl_replay)!!)
        shown(find<TextView>(replay)!!)
        replay.performClick()
        assertFalse(tips.isCompleteShow)
        // Each check idles five more minutes of looper time, so the second play-through only has
        // to finish within the checks waitUntil allows.
        waitUntil("played to the end again") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5)); tips.isCompleteShow }

        activity.binding.ivBack.performClick()
        waitUntil("quit") { activity.isFinishing }
        // Leaving must write quit_time on this user's study_records row for section 31.
        assertNotNull(PlayKit.record(user, section)!!["quit_time"])
    }
}
