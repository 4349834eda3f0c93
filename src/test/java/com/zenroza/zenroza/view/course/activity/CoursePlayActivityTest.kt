/*
 * Drives the course player screen through Robolectric against PlayKit.server. Each test seeds
 * users, courses, sections and records as server rows, then opens the player the way the course
 * page does. It then advances the main looper's clock and polls with waitUntil until the player or
 * the server rows reach the expected state. The companion's open fetches a section's video info
 * over NetService, starts CoursePlayActivity with it and records each controller in a shared list
 * that the @After hook destroys. The @Before hook clears the auto-continue preference, which two
 * tests turn on.
 */
package com.zenroza.zenroza.view.course.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zenroza.base.bean.UserInfoBean
import com.zenroza.base.utils.UserManager
import com.zenroza.libcourseplayer.widget.tipsview.TryLearnHintLayout
import com.zenroza.base.dao.rx.RxBasicsFunc1
import com.zenroza.base.dao.rx.RxSchedulersHelper
import com.zenroza.zenroza.MainActivity
import com.zenroza.zenroza.R
import com.zenroza.zenroza.adapter.course.CourseDiscussListAdapter
import com.zenroza.zenroza.bean.course.CourseVideo
import com.zenroza.zenroza.net.NetService
import com.zenroza.zenroza.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import com.zenroza.zenroza.data.MMKVManager
import com.zenroza.zenroza.dialog.course.NeedSignUpDialog
import com.zenroza.zenroza.waitUntil
import java.time.Duration
import net.torlevo.android.player.common.ui.component.PLVMediaPlayerSelectionsLayout
import net.torlevo.android.player.scenes.single.layout.PLVMediaPlayerSingleVideoLayout

/** The course player: opened like the course page opens it, plays a section, reports progress, switches sections. */
@RunWith(RobolectricTestRunner::class)
class CoursePlayActivityTest {

    /** The auto-continue switch lives in an app-wide preferences singleton; each test starts with it off. */
    @Before
    fun autoContinueOff() = MMKVManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isAutoContinuePlay", false)

    @After
    fun close() = closeAll()

    /**
     * Returns the section list's row view at an adapter position. A RecyclerView binds no holders
     * until it is laid out, so the list is first measured 4000 px wide (a height spec of 0 is
     * UNSPECIFIED) and laid out 400 px tall. Without this, findViewHolderForAdapterPosition
     * returns null and the !! throws.
     */
    private fun sectionRow(activity: CoursePlayActivity, position: Int): View {
        val list = activity.binding.rvSection
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 4000, 400)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun playsBoughtSectionReportsProgressAndGoesToTheNext() {
        // The course is created with the user here, against null in the trial tests, and the
        // sign-up bar is expected hidden.
        val user = PlayKit.newUser()
        val course = PlayKit.course(user)
        val first = PlayKit.section(course, 1, 3)
        val second = PlayKit.section(course, 2, 3)
        val activity = open(PlayKit.id(first), 0)
        val player = activity.binding.videoView
        assertEquals(View.GONE, activity.binding.signLayout.visibility)

        waitUntil("playing") { player.isPlaying }
        waitUntil("first report") { PlayKit.record(user, first) != null }
        // Four seconds of clock run the short first section out, after which the record must reach
        // study_status 2, which these tests read as finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        waitUntil("completion reported") { PlayKit.record(user, first)!!["study_status"]?.asInt == 2 }
        assertTrue(player.isShowingComplete)
        // shown asserts the replay overlay is visible before it is clicked; replay must drop the
        // completion overlay and play again.
        val replay = shown(PlayKit.all(player).first { it.id == R.id.rl_replay })
        shown(replay.findViewById<TextView>(R.id.tv_replay)!!)
        replay.performClick()
        waitUntil("played again") { player.isPlaying && !player.isShowingComplete }

        // Tapping row 1 must switch the player to the second section's video_id, and row 0's
        // status text then reads as finished.
        sectionRow(activity, 1).performClick()
        waitUntil("second section playing") { player.mediaInfo?.videoId == second["video_id"].asString && player.isPlaying }
        assertEquals("已学完", sectionRow(activity, 0).findViewById<TextView>(R.id.tv_status)?.text?.toString())
    }

    @Test
    fun seededSectionPlaysFromTheStartToTheLengthTheServerGives() {
        // Takes the user with id 2 from the server's rows and gives it a fresh token from
        // System.nanoTime, so each run logs in with a distinct one before the player opens.
        val user = PlayKit.server.find("users", "id", 2)!!.apply { addProperty("token", "t-${System.nanoTime()}") }
        UserManager.setUserInfo(Gson().fromJson(user, UserInfoBean::class.java))
        val section = PlayKit.server.find("sections", "id", 12)!!
        // Removing any earlier study record of section 12 makes playback start at 0 instead of
        // resuming.
        PlayKit.record(user, section)?.let { PlayKit.server.table("study_records").remove(it) }
        val player = open(12, 1).binding.videoView
        waitUntil("playing") { player.isPlaying }
        assertEquals(900_000L, player.videoDuration)
        // The server gives this section 900 000 ms, which is 15 minutes. After 300 s of clock, the
        // position must lie within 1 s of 300 000 ms and the completion overlay must not show yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        assertTrue(player.currentPosition in 299_000L..301_000L)
        assertFalse(player.isShowingComplete)
        // Another 601 s brings the clock to 901 s, one past the 900 s length. The record then
        // shows finished with view_duration 900, counted in seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601))
        waitUntil("completion reported") { PlayKit.record(user, section)!!["study_status"].asInt == 2 }
        assertEquals(900, PlayKit.record(user, section)!!["view_duration"].asInt)
        assertTrue(player.isShowingComplete)
    }

    @Test
    fun trialStopsAtItsLimitAndFreeSignUpUnlocks() {
        val user = PlayKit.newUser()
        val course = PlayKit.course(null)
        // The first section is a trial (is_try_study 1) capped at try_study_second 1. The course
        // is created without the user, so the sign-up bar is expected visible.
        val trial = PlayKit.section(course, 1, 3, 1, "is_try_study" to 1, "try_study_second" to 1)
        PlayKit.section(course, 2, 3)
        val activity = open(PlayKit.id(trial), 0)
        val player = activity.binding.videoView
        assertEquals(View.VISIBLE, activity.binding.signLayout.visibility)
        // turned sideways, the trial hint's sign-up button sits 70 dp up, as when it opens in landscape
        waitUntil("trial hint") { PlayKit.find<TryLearnHintLayout>(player) != null }
        val signUp = PlayKit.find<TryLearnHintLayout>(player)!!.requireViewById<View>(com.zenroza.libcourseplayer.R.id.sign_bt)
        // Turning the screen takes three steps: the qualifiers change the resources, the
        // controller delivers the configuration change to the activity, and the application
        // receives it as well.
        RuntimeEnvironment.setQualifiers("+land")
        opened.last().configurationChange(activity.resources.configuration)
        activity.application.onConfigurationChanged(activity.resources.configuration)
        assertEquals(TryLearnHintLayout.dp2px(activity, 70f), (signUp.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        waitUntil("playing") { player.isPlaying }
        // Two seconds of clock run past the one-second trial: playback stops on the completion
        // overlay, and no study record is written for the trial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(player.isPlaying)
        assertTrue(player.isShowingComplete)
        assertNull(PlayKit.record(user, trial))

        // Row 1 is not a trial, so tapping it before signing up raises NeedSignUpDialog. Signing
        // up for this free course then hides the bar and leaves an order of this user with status
        // 2.
        sectionRow(activity, 1).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is NeedSignUpDialog && ShadowDialog.getLatestDialog().isShowing)
        activity.binding.rtvSign.performClick()
        waitUntil("signed up") { activity.binding.signLayout.visibility == View.GONE }
        assertEquals(2, PlayKit.server.table("orders").map { it.asJsonObject }.first { it["user_id"].asInt == PlayKit.id(user) }["status"].asInt)
    }

    @Test
    fun paidCourseSignUpOpensTheOrderPage() {
        PlayKit.newUser()
        // With a price, the sign-up button does not sign up in place. It starts
        // CourseOrderActivity with the course id under courseId, and the bar stays visible;
        // nextStartedActivity takes that intent off the shadow's queue.
        val course = PlayKit.course(null, price = "99.00")
        val activity = open(PlayKit.id(PlayKit.section(course, 1, 3, 1, "is_try_study" to 1, "try_study_second" to 1)), 0)
        activity.binding.rtvSign.performClick()
        val order = shadowOf(activity).nextStartedActivity
        assertEquals(CourseOrderActivity::class.java.name, order.component!!.className)
        assertEquals(PlayKit.id(course), order.getIntExtra("courseId", 0))
        assertEquals(View.VISIBLE, activity.binding.signLayout.visibility)
    }

    @Test
    fun playerSdkVideoResumesAndContinuesToTheNextSection() {
        val user = PlayKit.newUser()
        val course = PlayKit.course(user)
        val first = PlayKit.section(course, 1, 10, 2)
        val second = PlayKit.section(course, 2, 3, 2)
        // A record at view_duration 6 makes the player show the resume toast and start at 6000 ms
        // or later. Auto-continue is turned on here, after the @Before hook has cleared it.
        PlayKit.row("study_records", "user_id" to PlayKit.id(user), "section_id" to PlayKit.id(first), "view_duration" to 6, "plan" to "60%", "study_status" to 1)
        MMKVManager.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isAutoContinuePlay", true)
        val activity = open(PlayKit.id(first), 0)
        assertEquals("已为您定位到上次播放位置", ShadowToast.getTextOfLatestToast())
        waitUntil("playing from 6 s") { activity.binding.videoView.isPlaying && activity.binding.videoView.currentPosition >= 6000 }
        // the quality overlay lists the video's bit rates, and picking one closes the controls
        val video = PlayKit.find<PLVMediaPlayerSingleVideoLayout>(activity.binding.videoView)!!
        val quality = shown(PlayKit.all(video).filterIsInstance<TextView>().first { it.text == "清晰度" })
        quality.performClick()
        // requireViewById throws if the selections layout has no list, so a missing overlay fails
        // here rather than on a null.
        val rates = PlayKit.find<PLVMediaPlayerSelectionsLayout>(video)!!.requireViewById<ViewGroup>(net.torlevo.android.player.common.R.id.plv_media_player_selections)
        shown(rates.getChildAt(0) as TextView).performClick()
        assertEquals("流畅", (rates.getChildAt(0) as TextView).text)
        assertFalse(quality.isShown)

        // Five seconds of clock finish the first section. With auto-continue on, row 1's status
        // must change to 学习中 and the next section must play without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        waitUntil("first section finished") { PlayKit.record(user, first)!!["study_status"].asInt == 2 }
        waitUntil("next section selected") { sectionRow(activity, 1).findViewById<TextView>(R.id.tv_status)!!.text == "学习中" }
        waitUntil("next section playing") { activity.binding.videoView.isPlaying }
    }

    @Test
    fun controlsChangeSpeedAndAutoContinue() {
        val user = PlayKit.newUser()
        val activity = open(PlayKit.id(PlayKit.section(PlayKit.course(user), 1, 60)), 0)
        val player = activity.binding.videoView
        waitUntil("playing") { player.isPlaying }
        // Captured once; the speed label is read again from this list after the speeds change.
        val controls = PlayKit.all(player).filterIsInstance<TextView>()
        controls.first { it.text == "OD" }.performClick()
        val panel = ShadowDialog.getLatestDialog().window!!.decorView
        // Each button of the speed panel must set player.currentSpeed. The pairs end on 2f, so the
        // label afterwards reads 2.0x.
        for ((id, speed) in listOf(R.id.speed_half to 0.5f, R.id.speed_one_half to 1.5f, R.id.speed_normal to 1f, R.id.speed_twice to 2f)) {
            shown(panel.findViewById<View>(id)!!).performClick()
            assertEquals(speed, player.currentSpeed)
        }
        assertEquals("2.0x", controls.first { it.text.endsWith("x") }.text.toString())
        // The switch starts off because of the @Before hook, so one tap must store true.
        shown(panel.findViewById<View>(R.id.switch_bt)!!).performClick()
        assertTrue(MMKVManager.getInstance(activity).getBoolean("isAutoContinuePlay", false))
    }

    @Test
    fun sectionFileDownloadsAndOpens() {
        PlayKit.freshFileRoots()
        val user = PlayKit.newUser()
        val section = PlayKit.section(PlayKit.course(user), 1, 60)
        // The section row is changed after it is created but before the player fetches it, so the
        // fetched section carries one PDF and the file icon shows.
        section.add("pdf_data", JsonParser.parseString("""[{"id": 9001, "name": "讲义.pdf", "ext": "pdf", "size": 2048}]"""))
        val activity = open(PlayKit.id(section), 0)
        assertEquals(View.VISIBLE, activity.binding.ivFile.visibility)
        activity.binding.ivFile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pop = ShadowDialog.getLatestDialog()
        // The file list inside the popup is measured and laid out by hand so that its first holder
        // exists.
        val files = PlayKit.find<RecyclerView>(pop.window!!.decorView)!!
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        files.layout(0, 0, 1080, 2000)
        assertEquals("讲义.pdf", files.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_course_file_name)!!.text.toString())
        files.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        var chooser: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first one seen is kept with ?:
        // rather than lost on the next poll. The started intent is a chooser whose EXTRA_INTENT is
        // the ACTION_VIEW intent typed application/pdf.
        waitUntil("file opened") { chooser = chooser ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; chooser != null }
        val view = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("application/pdf", view.type)
        shown(pop.findViewById<View>(R.id.rtv_cancel)!!).performClick()
        // One second of clock lets the cancel's dismissal run before the popup is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(pop.isShowing)
    }

    @Test
    fun discussionUnderThePlayerPostsToTheSection() {
        val user = PlayKit.newUser()
        val section = PlayKit.section(PlayKit.course(user), 1, 60)
        val activity = open(PlayKit.id(section), 0)
        shown(activity.binding.rtvDiscuss).performClick()
        waitUntil("compose pop") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val pop = ShadowDialog.getLatestDialog().window!!.decorView
        pop.findViewById<TextView>(R.id.eet_comment)!!.text = "第一节讲得清楚"
        pop.findViewById<View>(R.id.tv_send_comment)!!.performClick()
        val list = activity.binding.rvDiscuss
        // The post counts once the adapter holds one item. The list is then laid out to read the
        // text, and the server row must carry this section's id.
        waitUntil("posted") { (list.adapter as CourseDiscussListAdapter).data.size == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 3000)
        assertEquals("第一节讲得清楚", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.reply_content)!!.text.toString())
        assertEquals(PlayKit.id(section), PlayKit.server.find("discussions", "content", "第一节讲得清楚")["section_id"].asInt)
    }

    @Test
    fun discussionSortsByLikesOrNewest() {
        val user = PlayKit.newUser()
        val course = PlayKit.course(user)
        val section = PlayKit.section(course, 1, 60)
        // Local helper that inserts a discussion for this section by user 1 with the given
        // create_time and returns the row, so its id can receive a like.
        fun post(content: String, time: Int) = PlayKit.row("discussions", "type" to 1, "course_id" to PlayKit.id(course),
            "section_id" to PlayKit.id(section), "user_id" to 1, "content" to content, "create_time" to time)
        // Only the older post gets a like, so most-liked-first and newest-first give opposite
        // orders, and each tab tap must flip the list.
        PlayKit.row("discuss_likes", "discuss_id" to PlayKit.id(post("点赞多的", 1700000000)), "user_id" to 1)
        post("新发的", 1700000100)
        val activity = open(PlayKit.id(section), 0)
        val order = { (activity.binding.rvDiscuss.adapter as CourseDiscussListAdapter).data.map { it.content } }
        waitUntil("most liked first") { order() == listOf("点赞多的", "新发的") }
        shown(activity.binding.tvNew).performClick()
        waitUntil("newest first") { order() == listOf("新发的", "点赞多的") }
        shown(activity.binding.tvDefault).performClick()
        waitUntil("most liked first again") { order() == listOf("点赞多的", "新发的") }
    }

    @Test
    fun aPlayErrorOffersARetryThatPlays() {
        val section = PlayKit.section(PlayKit.course(PlayKit.newUser()), 1, 60)
        // clearProperty returns the previous value. The finally block restores it even when the
        // wait fails, so the retry below and later tests have the address again.
        val vod = System.clearProperty("zenroza.vod.url") // the player has no address to fetch the video from
        val activity = try {
            open(PlayKit.id(section), 0).also { a -> waitUntil("play error") { PlayKit.all(a.binding.videoView).any { it.id == R.id.tv_retry && it.isShown } } }
        } finally {
            System.setProperty("zenroza.vod.url", vod)
        }
        // The retry runs after the address is back, so it must reach playback.
        shown(PlayKit.all(activity.binding.videoView).first { it.id == R.id.tv_retry }).performClick()
        waitUntil("playing after the retry") { activity.binding.videoView.isPlaying }
    }

    @Test
    fun continueWatchingOpensTheLastSectionWithItsDiscussion() {
        val app = RuntimeEnvironment.getApplication()
        val course = PlayKit.course(PlayKit.newUser())
        PlayKit.section(course, 1, 60)
        val second = PlayKit.section(course, 2, 60)
        PlayKit.row("discussions", "type" to 1, "course_id" to PlayKit.id(course), "section_id" to PlayKit.id(second), "user_id" to 1,
            "content" to "第二节的问题", "create_time" to 1700000000)
        // The section to reopen is stored under chapterId as the second section's id in string
        // form.
        MMKVManager.getInstance(app).putString("chapterId", PlayKit.id(second).toString())
        MainActivity.isSetRegistrationId = false // as at the program's start: the popup follows the push id's report
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // this main screen's popup: main screens of earlier tests still hear the app-wide bus and show theirs
        fun hint() = Shadow.extract<ShadowWindowManagerImpl>(main.get().windowManager).views.mapNotNull { it.findViewById<View>(R.id.lyout_view) }.firstOrNull { it.context === main.get() }
        waitUntil("continue-watching popup") { hint()?.isShown == true }
        // The popup's title must fit on one line.
        assertEquals(1, shown(hint()!!.requireViewById<TextView>(R.id.title_tv)).lineCount)
        shown(hint()!!).performClick()
        var intent: Intent? = null
        // The ?: keeps the last non-null intent while nextStartedActivity drains the queue. The
        // wait ends only once that intent targets CoursePlayActivity, so any other activity
        // started on the way is skipped.
        waitUntil("player started") { intent = shadowOf(app).nextStartedActivity ?: intent; intent?.component?.className == CoursePlayActivity::class.java.name }
        // Built from the popup's intent and added to opened, so the @After hook destroys it just
        // like players from open.
        val activity = Robolectric.buildActivity(CoursePlayActivity::class.java, intent).setup().also { opened += it }.get()
        main.pause().stop().destroy()
        // The reopened section is the second one, so only its discussion is listed and the player
        // prepares its video.
        val discussion = activity.binding.rvDiscuss.adapter as CourseDiscussListAdapter
        waitUntil("discussion") { discussion.data.isNotEmpty() }
        assertEquals(listOf("第二节的问题"), discussion.data.map { it.content })
        waitUntil("section video prepared") { activity.binding.videoView.mediaInfo != null }
        assertEquals(second["video_id"].asString, activity.binding.videoView.mediaInfo.videoId)
    }

    @Test
    fun replaySectionsOutsideTheirViewingWindowDoNotPlay() {
        val user = PlayKit.newUser()
        val course = PlayKit.course(user)
        // Seconds, the unit of view_start_time and view_end_time. Row 1's window ended an hour
        // ago, and row 2's starts in an hour with end 0. Tapping either only shows a toast, and
        // the first section's video stays loaded.
        val now = System.currentTimeMillis() / 1000
        val first = PlayKit.section(course, 1, 60)
        PlayKit.section(course, 2, 60, 1, "is_playback" to 1, "view_start_time" to now - 7200, "view_end_time" to now - 3600)
        PlayKit.section(course, 3, 60, 1, "is_playback" to 1, "view_start_time" to now + 3600, "view_end_time" to 0)
        val activity = open(PlayKit.id(first), 0)
        waitUntil("playing") { activity.binding.videoView.isPlaying }
        sectionRow(activity, 1).performClick()
        assertEquals("对不起，当前已过观看时效", ShadowToast.getTextOfLatestToast())
        sectionRow(activity, 2).performClick()
        assertEquals("对不起，暂未到观看时间", ShadowToast.getTextOfLatestToast())
        assertEquals(first["video_id"].asString, activity.binding.videoView.mediaInfo.videoId)
    }

    companion object {
        /**
         * Kept in the companion so that open, a static helper, can record controllers. closeAll
         * runs the destroys inside apply, which returns the list, then clears it, so a controller
         * is never destroyed twice.
         */
        private val opened = mutableListOf<ActivityController<CoursePlayActivity>>()

        /** Destroys the players a test opened: a live one would answer the next test's player events. */
        fun closeAll() = opened.apply { forEach { it.pause().stop().destroy() } }.clear()

        /** What the course page does on a section tap: fetch the section's video info, open the player at its index. */
        fun open(sectionId: Int, index: Int): CoursePlayActivity {
            // Filled by the subscription's success callback. Any error is rethrown from the error
            // callback.
            var video: CourseVideo? = null
            NetService.api.getCourseVideo(sectionId).flatMap(RxBasicsFunc1()).compose(RxSchedulersHelper.toMain())
                .subscribe({ video = it.data }, { throw it })
            // Polls until the video info arrives. The intent then carries it under courseVideo,
            // with the list index under index.
            waitUntil("section video info") { video != null }
            val intent = Intent(RuntimeEnvironment.getApplication(), CoursePlayActivity::class.java)
                .putExtra("courseVideo", video).putExtra("index", index)
            // setup() takes the activity through create, start and resume; the controller goes
            // into opened for closeAll.
            return Robolectric.buildActivity(CoursePlayActivity::class.java, intent).setup().also { opened += it }.get()
        }
    }
}
