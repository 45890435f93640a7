package com.melnetro.life.ui.page.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import com.melnetro.life.utils.ProtoDataStore
import com.melnetro.life.waitForText
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4UserId
import com.melnetro.netmodule.net.model.RequestData
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

/** From the MINE tab: the photo wall (the seeded user has two photos), the avatar and the cover. */
class MinePhotosTest : MineTestBase() {
    private fun serverPhotos() = Api.service.getPhotoImgs(RequestData(Params4UserId(login.id.toLong()))).execute().body()!!.data

    private fun openWall() {
        compose.onNodeWithText("相册").performScrollTo().performClick()
        compose.waitForText("添加照片")
    }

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

    /** In the open upload sheet, picks a new picture from the gallery and crops it, as a person would. */
    private fun pickFromGallery(): File {
        // the picker drops a tap within 600 ms of the last one it took; a device's clock counts from boot
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()))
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
        return picked
    }

    /** Waits for [done], running the main looper: the compressor hands its result over through it. */
    private fun awaitUpload(done: () -> Boolean) = compose.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idle(); done() }

    @Test
    fun uploadedPhotoAppearsOnWall() {
        openWall()
        compose.onNodeWithText("添加照片").performClick()
        val picked = pickFromGallery()
        awaitUpload { serverPhotos().size == 3 }
        assertArrayEquals(picked.readBytes(), URL(serverPhotos()[0]).readBytes())
        compose.waitUntil(15_000) { wallSize() == 3 }
    }

    @Test
    fun longPressDeletesPhoto() {
        openWall()
        compose.waitUntil(15_000) { wallSize() == 2 }
        // the first photo is the grid's second cell (three to a row)
        compose.onNode(hasScrollToKeyAction()).performTouchInput { longClick(Offset(width / 2f, width / 6f)) }
        compose.onNodeWithText("确定").performClick()
        compose.waitUntil(15_000) { wallSize() == 1 }
        assertEquals(listOf("https://img.example/p/100001-2.jpg"), serverPhotos())
    }

    @Test
    fun tappingAPhotoOpensTheViewer() {
        openWall()
        compose.waitUntil(15_000) { wallSize() == 2 }
        compose.onNode(hasScrollToKeyAction()).performTouchInput { click(Offset(width / 2f, width / 6f)) }
        compose.waitForText("1/1")
    }

    /** The avatar page's tappable nodes, beside its title: the back arrow, the edit icon, the avatar. */
    private fun openAvatarPage() = run {
        openSettingsRow("资料修改")
        compose.onNode(hasText("头像") and hasClickAction()).performClick()
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("个人头像")))
    }

    @Test
    fun avatarChanged() {
        openAvatarPage()[1].performClick()
        pickFromGallery()
        awaitUpload { serverUser().data.profilePicture.contains("/files/") }
        compose.waitUntil(15_000) { runBlocking { ProtoDataStore.getUserInfo().first().profilePicture } == serverUser().data.profilePicture }
    }

    @Test
    fun coverChanged() {
        // the cover's edit icon comes first on the page, before the profile and the shortcuts
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("相册")))[0].performClick()
        pickFromGallery()
        awaitUpload { serverUser().data.coverImg.orEmpty().contains("/files/") }
        compose.waitUntil(15_000) { runBlocking { ProtoDataStore.getUserInfo().first().coverImg } == serverUser().data.coverImg }
    }

    @Test
    fun tappingTheAvatarPreviewsIt() {
        openAvatarPage()[2].performClick()
        compose.onNode(isDialog()).assertExists()
        compose.onNodeWithText("个人头像").assertExists()
    }
}
