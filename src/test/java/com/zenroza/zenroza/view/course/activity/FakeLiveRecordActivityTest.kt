package com.zenroza.zenroza.view.course.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.widget.TextView
import com.zenroza.libcourseplayer.enums.SpeedValue
import com.zenroza.libcourseplayer.widget.tipsview.FakeLiveTipsView
import com.zenroza.zenroza.R
import com.zenroza.zenroza.bean.course.RecordInfo
import com.zenroza.zenroza.view.course.activity.PlayKit.find
import com.zenroza.zenroza.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A fake-live replay in portrait: plays the section's file, the speed pop changes the speed, back reports the quit. */
@RunWith(RobolectricTestRunner::class)
class FakeLiveRecordActivityTest {

    @Test
    fun playsAtChosenSpeedAndReportsTheQuit() {
        val user = PlayKit.newUser()
        val section = PlayKit.section(PlayKit.course(user, type = 1, isFake = 1), 1, 3)
        val info = RecordInfo().apply { type = 1; url = System.getProperty("zenroza.vod.url") + section["video_id"].asString; size = 2 }
        val intent = Intent(RuntimeEnvironment.getApplication(), FakeLiveRecordActivity::class.java)
            .putExtra("id", PlayKit.id(section)).putExtra("recordInfo", info)
        val activity = Robolectric.buildActivity(FakeLiveRecordActivity::class.java, intent).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        val speed = PlayKit.all(activity.binding.playerView).filterIsInstance<TextView>().first { it.text == "1.0x" }
        assertEquals(android.view.View.VISIBLE, speed.visibility)
        waitUntil("prepared") { PlayKit.all(activity.binding.playerView).any { it is TextView && it.text == "00:03" } }

        speed.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_speed_one_half)!!.performClick()
        assertEquals(SpeedValue.OneHalf, activity.binding.playerView.currentSpeedValue)
        assertEquals("1.5x", speed.text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        assertTrue(find<FakeLiveTipsView>(activity.binding.playerView)!!.isCompleteShow)

        activity.binding.ivBack.performClick()
        waitUntil("quit") { activity.isFinishing }
        assertNotNull(PlayKit.record(user, section)!!["quit_time"])
    }
}
