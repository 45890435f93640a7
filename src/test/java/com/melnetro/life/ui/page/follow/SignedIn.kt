package com.melnetro.life.ui.page.follow

import backend.BackendServer
import backend.TestBackend
import com.melnetro.life.GlobalUtil
import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4SignInTelAuto
import com.melnetro.netmodule.net.model.RequestData
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import unnamed.SpKey

/**
 * Starts the backend stand-in and signs in the seeded user with this mobile the way the app's
 * login does (TasteApi's one-click login, then GlobalUtil.saveAccount), past the guide page.
 */
class SignedIn(private val mobile: String) : ExternalResource() {
    lateinit var server: BackendServer

    override fun before() {
        server = TestBackend.start()
        runBlocking {
            val info = Api.service.oneClickLogin(RequestData(Params4SignInTelAuto(mobile, ""))).execute().body()!!.data
            GlobalUtil.saveAccount(info)
            // nothing in the app sets the device id yet (its push SDK would); the nav gate needs one
            GlobalUtil.deviceId = "robolectric"
            SpDataStore.set(SpKey.PP_TYPE, "1")
        }
    }

    override fun after() = server.stop()
}
