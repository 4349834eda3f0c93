package com.zenroza.zenroza.view.course.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import com.zenroza.libcourseplayer.widget.tipsview.RecordTipsView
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

/** A live replay: the play credential comes from the server, the video plays to its end, leaving reports the quit. */
@RunWith(RobolectricTestRunner::class)
class RecordPlayActivityTest {

    @Test
    fun playsReplayToTheEndAndReportsTheQuit() {
        val user = PlayKit.newUser()
        val section = PlayKit.section(PlayKit.course(user), 1, 3)
        val info = RecordInfo().apply { type = 2; url = section["video_id"].asString; size = 1 }
        val intent = Intent(RuntimeEnvironment.getApplication(), RecordPlayActivity::class.java)
            .putExtra("id", PlayKit.id(section)).putExtra("recordInfo", info)
        val activity = Robolectric.buildActivity(RecordPlayActivity::class.java, intent).setup().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        waitUntil("prepared") { activity.binding.playerView.mediaInfo != null }
        assertEquals(section["video_id"].asString, activity.binding.playerView.mediaInfo.videoId)
        val tips = find<RecordTipsView>(activity.binding.playerView)!!
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(tips.isCompleteShow)

        activity.finish()
        waitUntil("quit") { activity.isFinishing }
        assertNotNull(PlayKit.record(user, section)!!["quit_time"])
    }
}
