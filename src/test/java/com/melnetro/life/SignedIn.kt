package com.melnetro.life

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
