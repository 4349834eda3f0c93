/*
 * Robolectric tests of CoursePlayerView playing a video resource against an in-process HTTP server
 * that serves a fixed video json. The test object subscribes to the default EventBus between setUp
 * and tearDown and records each event's state in order. play builds the view, gives it the
 * resource and pumps the main looper until PREPARED arrives. The tests then advance the looper
 * clock and check the last event, the playing state and the position.
 */
package com.zenroza.libcourseplayer.view

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.zenroza.base.bean.PLV_EventBus
import java.net.InetSocketAddress
import java.time.Duration
import net.torlevo.android.player.business.scene.common.model.vo.PLVMediaResource
import net.torlevo.android.player.sdk.foundation.network.retrofit.BASE_URL_PROPERTY
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Plays a section through the Torlevo layout: it loads the video json, then reports prepared,
 * progress and completion, or stops at the trial limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoursePlayerViewPlvTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private val events = mutableListOf<PLV_EventBus.PlvType>()

    @Subscribe
    fun onEvent(event: PLV_EventBus<*>) {
        events += event.state
    }

    @Before
    fun setUp() {
        // Points the network layer at the local server, using the port the system picked when the
        // server was bound.
        System.setProperty(BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}/")
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // Clears the trial flag so the trial test does not carry over into later tests.
        PLV_EventBus.isTrySee = false
    }

    private fun play(): CoursePlayerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = CoursePlayerView(activity)
        activity.setContentView(view)
        view.setVideoType(4)
        val resource = PLVMediaResource.vod {
            videoId = "v1"
            authentication = mainAccount { userId = "u"; secretKey = "k" }
        }
        view.setPlvSource(0, resource, false, false)
        val deadline = System.currentTimeMillis() + 10_000
        // Real sleeps give the network threads time to answer. After 10 s the loop gives up
        // without failing and leaves the asserts to fail.
        while (PLV_EventBus.PlvType.PREPARED !in events && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return view
    }

    @Test
    fun playsToTheEnd() {
        val view = play()
        assertEquals(true, view.isPlaying())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(PLV_EventBus.PlvType.COMPLETED, events.last())
        // The expected 3000 ms matches the json's 3-second duration.
        assertEquals(3000L, view.currentPosition)
    }

    @Test
    fun stopsAtTheTrialLimit() {
        PLV_EventBus.isBuy = false
        PLV_EventBus.isTrySee = true
        // With TrySeeTime set to 1, the asserts below expect playback to stop at 1000 ms and
        // report TRY_SEE.
        PLV_EventBus.TrySeeTime = 1
        val view = play()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(PLV_EventBus.PlvType.TRY_SEE, events.last())
        assertEquals(false, view.isPlaying())
        assertEquals(1000L, view.currentPosition)
    }

    companion object {
        // One server for the class: the player api keeps the base url it was first built with.
        private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/videojson/") { exchange ->
                val json = """{"code":200,"data":{"title":"第一节","duration":3,"hls":["a","b"]}}"""
                // A length of 0 makes the server send the body chunked, so the byte count is not
                // needed up front.
                exchange.sendResponseHeaders(200, 0)
                exchange.responseBody.use { it.write(json.toByteArray()) }
            }
            start()
        }
    }
}
