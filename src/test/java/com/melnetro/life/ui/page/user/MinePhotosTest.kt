package com.melnetro.life.ui.page.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4UserId
import com.melnetro.netmodule.net.model.RequestData
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** I10 and J2: the photo wall of the MINE tab (the seeded user has two photos). */
class MinePhotosTest : MineTestBase() {
    @Before
    fun openWall() {
        compose.onNodeWithText("相册").performScrollTo().performClick()
        waitFor("添加照片")
    }

    private fun serverPhotos() = Api.service.getPhotoImgs(RequestData(Params4UserId(login.id.toLong()))).execute().body()!!.data

    /** The photos the wall shows: its photo cells are keyed by position, after the upload cell. */
    private fun wallSize(): Int {
        val indexOf = compose.onNode(hasScrollToKeyAction()).fetchSemanticsNode().config[SemanticsProperties.IndexForKey]
        return generateSequence(0) { it + 1 }.first { indexOf(it) < 0 }
    }

    /** Plays the screen the app started for a result: hands back [result]. */
    private fun answer(result: (Intent) -> Intent) = scenario.onActivity {
        val next = shadowOf(it).nextStartedActivityForResult
        shadowOf(it).receiveResult(next.intent, Activity.RESULT_OK, result(next.intent))
    }

    @Test
    fun uploadedPhotoAppearsOnWall() {
        compose.onNodeWithText("添加照片").performClick()
        // the picker ignores taps within 600 ms of the clock's start (a device's clock counts from boot)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        scenario.onActivity { shadowOf(it.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES) }
        compose.onNodeWithText("从手机相册选择").performClick()
        compose.waitForIdle()
        val picked = File.createTempFile("pick", ".jpg")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", picked)
        answer { Intent().setData(Uri.fromFile(picked)) }   // the gallery
        compose.waitForIdle()
        answer { crop ->   // the crop screen (uCrop's activity can't start here) writes where it is told
            val out = crop.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
            picked.copyTo(File(out.path!!), true)
            Intent().putExtra("com.yalantis.ucrop.OutputUri", out)
        }
        // the compressor hands its result over through the main looper, which this host runs only when told
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); serverPhotos().size == 3 }
        assertArrayEquals(picked.readBytes(), URL(serverPhotos()[0]).readBytes())
        compose.waitUntil(5000) { wallSize() == 3 }
    }

    @Test
    fun longPressDeletesPhoto() {
        compose.waitUntil(5000) { wallSize() == 2 }
        // the first photo is the grid's second cell (three to a row)
        compose.onNode(hasScrollToKeyAction()).performTouchInput { longClick(Offset(width / 2f, width / 6f)) }
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(5000) { wallSize() == 1 }
        assertEquals(listOf("https://img.example/p/100001-2.jpg"), serverPhotos())
    }
}
