/*
 * Checks the live replay screen reached from course 1's page by a newly paid user. The player gets
 * its media info from the server, runs in landscape and switches to 2.0x through a dialog.
 * Main-looper idling then plays it to the end, and a replay plays it to the end again. Finishing
 * the activity must leave quit_time on the user's study record for section 21.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenroza.libcourseplayer.enums.SpeedValue
import com.zenroza.libcourseplayer.widget.tipsview.RecordTipsView
import com.zenroza.zenroza.view.course.CourseKit
import com.zenroza.zenroza.shown
import com.zenroza.zenroza.view.course.activity.PlayKit.find
import com.zenroza.zenroza.R
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The seed's live replay from its course page: the play credential comes from the server, it plays landscape at the chosen speed to the end, leaving reports the quit. */
@RunWith(RobolectricTestRunner::class)
class RecordPlayActivityTest {

    @Test
    fun seededReplayPlaysLandscapeAtTheChosenSpeedToTheEndAndReportsTheQuit() {
        val user = PlayKit.newUser()
        // Pays for course 1 with the same kind of orders row that PlayKit.course writes for a
        // buyer.
        PlayKit.row("orders", "user_id" to PlayKit.id(user), "course_id" to 1, "price" to "0.00", "status" to 2)
        val section = PlayKit.server.find("sections", "id", 21)!!
        val activity = CourseKit.start<RecordPlayActivity>(PlayKit.replayFromCoursePage(1, RecordPlayActivity::class.java))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // mediaInfo stays null until the server's play credential has reached the player.
        waitUntil("prepared") { activity.binding.playerView.mediaInfo != null }
        assertEquals("seed-21", activity.binding.playerView.mediaInfo.videoId)
        val speed = PlayKit.all(activity.binding.playerView).first { it is TextView && it.text == "1.0x" }
        shown(speed).performClick()
        // Here the speed choices open in a Dialog, not a popup, so the 2.0x entry is searched in
        // its decor view.
        PlayKit.all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text == "2.0x" }.performClick()
        assertEquals(SpeedValue.Twice, activity.binding.playerView.currentSpeedValue)
        val tips = find<RecordTipsView>(activity.binding.playerView)!!
        // Idles just over thirty minutes of looper time, which the test expects to be enough to
        // reach the end at 2.0x.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1801))
        assertTrue(tips.isCompleteShow)
        val replay = shown(tips.findViewById<View>(R.id.rl_replay)!!)
        shown(find<TextView>(replay)!!)
        replay.performClick()
        assertFalse(tips.isCompleteShow)
        waitUntil("played to the end again") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5)); tips.isCompleteShow }

        // Finishing directly, without the back button, is enough to trigger the quit report.
        activity.finish()
        waitUntil("quit") { activity.isFinishing }
        assertNotNull(PlayKit.record(user, section)!!["quit_time"])
    }
}
