package com.melnetro.life

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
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
