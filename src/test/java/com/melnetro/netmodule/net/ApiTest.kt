/*
 * Tests the network layer against real HTTP. One test puts a bare JDK HttpServer on the backend's
 * port to record what a call sends. The others start the local backend, sign in through the SMS
 * code flow and check replies, paging, follow toggling, an unknown token, error mapping and
 * upload. SpDataStore is initialised before each test because calls send the stored token. server
 * stays null in the recording test, so stop skips it.
 */
package com.melnetro.netmodule.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.TestBackend
import com.melnetro.life.GlobalUtil
import com.melnetro.life.mvvm.executeForData
import com.melnetro.life.utils.SpDataStore
import com.melnetro.netmodule.net.file.UploadViewModel
import com.melnetro.netmodule.net.model.Params4Clubs
import com.melnetro.netmodule.net.model.Params4FocusClub
import com.melnetro.netmodule.net.model.Params4OrgList
import com.melnetro.netmodule.net.model.Params4UserId
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.viewmodel.LoginViewModel
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ErrorResult
import unnamed.LoginRepositoryImpl
import unnamed.PrefKeys
import unnamed.ProgressListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val mobile = "13900000001"
    private var server: BackendServer? = null

    @Before
    fun store() = SpDataStore.init(app)

    @After
    fun stop() { server?.stop() }

    @Test
    fun callSendsParamsBodyAndStoredToken() {
        SpDataStore.setSync(PrefKeys.tokenKey, "tok-1")
        var seen = listOf<String?>()
        // Binds TestBackend.port(), the port Api.service's requests go to, so this recorder
        // receives the call instead of the backend.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", TestBackend.port()), 0)
        http.createContext("/") { ex ->
            seen = listOf(ex.requestURI.toString(), ex.requestHeaders.getFirst("token"), ex.requestBody.readBytes().decodeToString())
            val reply = """{"data":{"userMobile":"1"},"message":"成功","status":200,"success":true}""".toByteArray()
            ex.sendResponseHeaders(200, reply.size.toLong())
            ex.responseBody.use { it.write(reply) }
        }
        http.start()
        try {
            executeForData(Api.service.getUserDetails(RequestData(Params4UserId(7))))
        } finally {
            // Stopping in finally frees the port even when the call throws.
            http.stop(0)
        }
        // The call appends platform=1 as a query, sends the stored token as a header and wraps the
        // params object under params.
        assertEquals(listOf("/taste/user/details?platform=1", "tok-1", """{"params":{"userId":7}}"""), seen)
    }

    private fun signIn() {
        server = TestBackend.start()
        // The backend issues a code that lastCode reads back, so signIn gets a valid one; the
        // latch waits up to 10 s for the callback that saves the account.
        LoginRepositoryImpl().sendCode(mobile)
        val saved = CountDownLatch(1)
        LoginViewModel(app).signIn(mobile, server!!.lastCode(mobile), null) {
            GlobalUtil.saveAccount(it)
            saved.countDown()
        }
        assertTrue(saved.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun signedInCallReturnsTheCallersData() {
        signIn()
        // Even with a null user id, the reply carries the signed-in mobile, so the caller is taken
        // from the session.
        val reply = executeForData(Api.service.getUserDetails(RequestData(Params4UserId(null))))
        assertEquals(mobile, reply!!.data.userMobile)
    }

    @Test
    fun clubPageFollowToggleAndUnknownTokenOnTheStandIn() {
        signIn()
        val userId = GlobalUtil.getUserId().toLong()
        val page = runBlocking { Api.service.getClubList(RequestData(Params4OrgList(userId))) }.data
        assertTrue(page.list.isNotEmpty() && page.totalCount >= page.list.size && page.totalPage >= 1)
        // Choosing a club with attentionStatus 0 makes the first toggle a follow; the asserts show
        // 0 follows and 1 unfollows.
        val club = page.list.first { it.attentionStatus == 0 }
        // Re-reads the followed clubs on every call and maps their ids to Int so they compare with
        // club.id.
        fun followed() = executeForData(Api.service.getClubAttentions(RequestData(Params4Clubs(userId))))!!
            .data.myCommunityListVO.myCommunityVOS.map { it.id.toInt() }
        executeForData(Api.service.attentionClub(RequestData(Params4FocusClub(club.id, 0, userId))))
        assertTrue(club.id in followed())
        executeForData(Api.service.attentionClub(RequestData(Params4FocusClub(club.id, 1, userId))))
        assertTrue(club.id !in followed())
        // A token the backend never issued must yield success false with a message rather than an
        // exception.
        SpDataStore.setSync(PrefKeys.tokenKey, "unknown")
        val reply = executeForData(Api.service.getUserDetails(RequestData(Params4UserId(null))))!!
        assertTrue(!reply.success && reply.message.isNotEmpty())
    }

    @Test
    fun failedReplyBecomesErrorResultWithServerMessage() {
        server = TestBackend.start()
        LoginRepositoryImpl().sendCode(mobile)
        // With the wrong code, the failed envelope's message is carried into ErrorResult.message.
        val result = LoginRepositoryImpl().login(mobile, "x", null)
        assertEquals("验证码错误", (result as ErrorResult).message)
    }

    @Test
    fun uploadReportsProgressAndReturnsFileUrl() {
        signIn()
        // A known size of 3000 bytes lets the final progress report be compared exactly with the
        // total.
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(ByteArray(3000) { 1 }) }
        var last = 0L to 0L
        var url = ""
        val done = CountDownLatch(1)
        val progress = object : ProgressListener {
            override fun onProgress(currentBytesCount: Long, totalBytesCount: Long) { last = currentBytesCount to totalBytesCount }
        }
        UploadViewModel(app).upload(file.path, 1, { url = it; done.countDown() }, progress)
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertEquals(3000L to 3000L, last)
        // The URL must begin with backend.url plus /files/, the path the backend serves uploads
        // from; the URL itself is the failure message.
        assertTrue(url, url.startsWith(System.getProperty("backend.url") + "/files/"))
    }
}
