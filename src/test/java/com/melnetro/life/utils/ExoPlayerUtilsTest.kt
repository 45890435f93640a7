/*
 * Points a player at a loopback port where nothing listens, prepares it and advances the main
 * looper while counting onPlayerError calls. Exactly two errors means one retry after the first
 * failure and no further attempts.
 */
package com.melnetro.life.utils

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The URL player's answer to a video that can't be had. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoPlayerUtilsTest {
    @Test
    fun aVideoThatKeepsFailingIsTriedOnceMore() {
        val player = "http://127.0.0.1:9/none.mp4".createUrlPlayer(ApplicationProvider.getApplicationContext())
        var errors = 0
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) { errors++ }
        })
        player.prepare()   // as the pages do
        // Each of the 300 rounds idles the shadowed main looper by 200 ms of virtual time and
        // sleeps 20 ms of real time, so loader threads can post back. That totals 60 s virtual and
        // about 6 s real.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        player.release()
        assertEquals(2, errors)
    }
}
