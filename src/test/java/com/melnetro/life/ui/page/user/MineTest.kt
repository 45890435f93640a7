/*
 * Base for Robolectric tests of the MINE tab. Before each test it starts the local backend,
 * empties the preference store, signs in through the one-click login call and saves that session,
 * then launches MainActivity, selects the third selectable node and waits for the seeded user's
 * name. Subclasses share the rule, the server, the saved login and the activity scenario.
 * serverUser reads the user back from the backend, so a test can compare it with what the page
 * changed. openSettingsRow goes through the 设置 entry to a named row.
 */
package com.melnetro.life.ui.page.user

import android.app.Application
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.TestBackend
import com.melnetro.life.GlobalUtil
import com.melnetro.life.MainActivity
import com.melnetro.life.utils.SpDataStore
import com.melnetro.life.waitForText
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4SignInTelAuto
import com.melnetro.netmodule.net.model.Params4UserId
import com.melnetro.netmodule.net.model.RequestData
import com.melnetro.netmodule.net.model.UserLoginInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.SpKey

/** The MINE tab from MainActivity, signed in as the seeded user 林晓 (13800000001). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
abstract class MineTestBase {
    /**
     * An empty compose rule launches nothing itself, so the scenario started in signInAndOpenMine
     * supplies the composition the rule inspects.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    lateinit var server: BackendServer
    lateinit var login: UserLoginInfo
    lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun signInAndOpenMine() {
        server = TestBackend.start()
        SpDataStore.init(ApplicationProvider.getApplicationContext<Application>())
        // Clearing the store first keeps an earlier test's token or user id out of this session.
        runBlocking {
            SpDataStore.clear()
            SpDataStore.set(SpKey.PP_TYPE, "1")
            // the session as the one-click sign-in stores it
            login = Api.service.oneClickLogin(RequestData(Params4SignInTelAuto("13800000001", ""))).execute().body()!!.data
            GlobalUtil.saveAccount(login)
        }
        GlobalUtil.deviceId = "device-1"
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits for at least three selectable nodes, because index 2 below needs them; if the tab
        // bar never appears, the 15 s timeout fails the setup.
        compose.waitUntil(15_000) { compose.onAllNodes(isSelectable()).fetchSemanticsNodes().size >= 3 }
        compose.onAllNodes(isSelectable())[2].performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("林晓").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stop() {
        scenario.close()
        server.stop()
    }

    /** The user as the server now has it. */
    fun serverUser() = Api.service.getUserDetails(RequestData(Params4UserId(login.id.toLong()))).execute().body()!!

    /**
     * Clicks the node described as 设置, then the node with exactly this text; onNodeWithText fails
     * if no node or more than one node matches.
     */
    fun openSettingsRow(row: String) {
        compose.onNodeWithContentDescription("设置").performClick()
        compose.onNodeWithText(row).performClick()
    }
}
