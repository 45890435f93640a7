package com.melnetro.life

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import org.junit.rules.ExternalResource
import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4SignInTelAuto
import com.melnetro.netmodule.net.model.RequestData
import kotlinx.coroutines.runBlocking
import unnamed.SpKey

/** Guide passed and the seeded user with this mobile signed in, stored as the app's login stores it. */
fun signIn(mobile: String = "13800000001") = runBlocking {
    SpDataStore.clear()
    SpDataStore.set(SpKey.PP_TYPE, "1")
    GlobalUtil.saveAccount(Api.service.oneClickLogin(RequestData(Params4SignInTelAuto(mobile, ""))).execute().body()!!.data)
    GlobalUtil.deviceId = "test-device"
}

/** Waits until some node shows [text] (the clock moving on by itself). */
fun ComposeTestRule.waitForText(text: String) = waitUntil(15_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** The shell's FOLLOW tab, the second of the bottom bar's three, once the bar shows. */
fun ComposeTestRule.openFollowTab() {
    val tabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
    waitUntil(15_000) { onAllNodes(tabs).fetchSemanticsNodes().size == 3 }
    onAllNodes(tabs)[1].performClick()
}

/** The match pager, from the shell's 扩列 button and its dialog's first image (匹配). */
fun ComposeTestRule.openMatchPager() {
    waitForText("扩列")
    onNodeWithText("扩列").performClick()
    onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick()
    waitForText("喜欢我的人")
}

/** In the match pager: opens the filter dialog of [mode] (按圈子匹配 or 按活动匹配), picks [choices] and starts the match. */
fun ComposeTestRule.startMatch(mode: String, vararg choices: String) {
    onNodeWithText(mode).performClick()
    choices.forEach { waitForText(it); onNodeWithText(it).performClick() }
    onNodeWithText("开始匹配").performClick()
}

/**
 * Waits for [check] with the clock moved on by hand, a frame a check: on the circles tab the circle banner scrolls
 * forever, so an auto-advancing clock never gets idle (set `mainClock.autoAdvance = false` first).
 */
fun ComposeTestRule.waitByFrames(check: () -> Boolean) = waitUntil(10_000) { mainClock.advanceTimeByFrame(); check() }

/**
 * The seed's image URLs don't resolve here: while the rule runs, each image loads as a plain 400x400 bitmap, at once on
 * the main thread (so pages have their height before a swipe), and the process's one image loader is given back after.
 */
fun plainImages() = object : ExternalResource() {
    override fun before() = Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).components {
        add(Interceptor { SuccessResult(BitmapDrawable(it.request.context.resources, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)), it.request, DataSource.MEMORY) })
    }.interceptorDispatcher(Dispatchers.Main.immediate).build())

    override fun after() = Coil.reset()
}
