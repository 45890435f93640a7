package com.melnetro.life

import androidx.compose.ui.test.junit4.ComposeTestRule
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

/**
 * Waits for [check] with the clock moved on by hand, a frame a check: on the circles tab the circle banner scrolls
 * forever, so an auto-advancing clock never gets idle (set `mainClock.autoAdvance = false` first).
 */
fun ComposeTestRule.waitByFrames(check: () -> Boolean) = waitUntil(10_000) { mainClock.advanceTimeByFrame(); check() }
