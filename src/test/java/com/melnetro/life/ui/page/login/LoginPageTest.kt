/*
 * Drives the login flows under Robolectric. Before each test a fresh backend starts and the
 * preference store is reset. The one-click login activity is then built and tapped, and the intent
 * it starts is launched as MainActivity, where the Compose SMS or bind-phone pages are exercised.
 * Verification codes are read back from the backend. A wrong code is tried first where the test
 * asks for it. Success means a non-empty token and a user id equal to the push alias.
 */
package com.melnetro.life.ui.page.login

import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import backend.TestBackend
import com.melnetro.life.GlobalUtil
import com.melnetro.life.MainActivity
import com.melnetro.life.R
import com.melnetro.life.ui.page.home.circle.playerCache
import com.melnetro.life.utils.SpDataStore
import com.melnetro.life.waitForText
import com.melnetro.loginmodule.UVerifyLoginActivity2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PushHelper
import unnamed.SpKey

/** The SMS page and bind-phone page that the one-click page falls back to, in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class LoginPageTest {
    /**
     * This is an empty rule because the activities are launched by hand through ActivityScenario,
     * not by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = TestBackend.start()
        // runBlocking makes the store writes finish before any activity is built.
        runBlocking { SpDataStore.clear(); SpDataStore.set(SpKey.PP_TYPE, "1") }
        // a fresh process each test: no login video player left from the last one
        playerCache.clear()
    }

    @After
    fun stop() = server.stop()

    /** Opens the one-click page, lets [tap] act on it and opens MainActivity with the intent it sends. */
    private fun fromOneClickPage(tap: UVerifyLoginActivity2.() -> Unit): Intent {
        val page = Robolectric.buildActivity(UVerifyLoginActivity2::class.java).setup().get()
        // Waits until the SMS-login button is inflated before any tap is allowed.
        await { page.findViewById<View>(R.id.verify_code_login) }
        page.tap()
        // Polls until the page has started an activity, then launches MainActivity with that same
        // intent and returns it.
        return await { shadowOf(page).nextStartedActivity }.also { ActivityScenario.launch<MainActivity>(it) }
    }

    @Test
    fun smsCodeLoginAfterPrivacy() {
        fromOneClickPage { findViewById<View>(R.id.verify_code_login)!!.performClick() }
        compose.waitForText("验证码登录")
        val phone = "13800000123"
        // At this point the phone field is the only text input. onNode fails if more than one node
        // matches.
        compose.onNode(hasSetTextAction()).performTextInput(phone)
        compose.onNodeWithText("获取验证码").performClick()
        // privacy first: the tap opens the dialog instead of sending a code; the box (below the
        // small test screen) records consent and starts push
        compose.onNodeWithText("用户协议及隐私政策").assertExists()
        compose.onNodeWithText("不同意").performClick()
        // The last clickable beside the consent text is the privacy box. It is triggered through
        // its semantics action because it lies below the test screen, where a touch would miss.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("登录即表明同意"))).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // Ticking the box must set the consent flag, enable push and fill the device id, all in
        // one step.
        assertTrue(GlobalUtil.isPrivacyAccepted && PushHelper.enabled && GlobalUtil.deviceId.isNotEmpty())
        compose.onNodeWithText("获取验证码").performClick()
        compose.waitForText("输入短信验证码")
        // Polls the backend until it has recorded a code for this phone.
        val code = await { server.lastCode(phone) }
        // Once the code page is shown, the last text input is the code field.
        val codeField = compose.onAllNodes(hasSetTextAction()).onLast()
        // a wrong code: the server's message, and the code page stays
        codeField.performTextInput(if (code == "000000") "111111" else "000000")
        // waitForIdle inside the poll lets Compose handle the reply. The poll keeps going until
        // the latest toast is exactly the error text.
        await { compose.waitForIdle(); ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
        compose.onNodeWithText("输入短信验证码").assertExists()
        codeField.performTextClearance()
        codeField.performTextInput(code)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("输入短信验证码")).fetchSemanticsNodes().isEmpty() }
        // ifEmpty turns an empty token into null, so await keeps polling until login has stored
        // one.
        await { GlobalUtil.getToken().ifEmpty { null } }
        // The user id must be set and must also have been registered as the push alias.
        await { GlobalUtil.getUserId().takeIf { it.isNotEmpty() && it == PushHelper.alias } }
    }

    @Test
    fun newWeChatUserBindsPhoneWrongCodeStaysThenBindLogsIn() {
        val weChat: UVerifyLoginActivity2.() -> Unit = {
            window.decorView.allViews().filterIsInstance<android.widget.CheckBox>().single().performClick()
            findViewById<View>(R.id.verify_login_weixin)!!.performClick()
        }
        fromOneClickPage(weChat)
        bindPhone("13900000456", wrongFirst = true)
    }

    @Test
    fun weChatOnSmsPageSendsNewUserToBindPhone() {
        fromOneClickPage { findViewById<View>(R.id.verify_code_login)!!.performClick() }
        compose.waitForText("验证码登录")
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("登录即表明同意"))).onLast().performSemanticsAction(SemanticsActions.OnClick)
        // clickables beside "其他登录方式": video backdrop, back, WeChat icon, privacy box
        compose.onAllNodes(hasClickAction() and !hasSetTextAction() and !hasText("获取验证码") and hasAnySibling(hasText("其他登录方式")))[2]
            .performSemanticsAction(SemanticsActions.OnClick)
        bindPhone("13900000789", wrongFirst = false)
    }

    private fun bindPhone(phone: String, wrongFirst: Boolean) {
        compose.waitForText("绑定手机号")
        // On the bind page, the first text input is the phone field and the second is the code
        // field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
        compose.onNodeWithText("获取验证码").performClick()
        val code = await { server.lastCode(phone) }
        val codeField = compose.onAllNodes(hasSetTextAction())[1]
        if (wrongFirst) {
            // a wrong code: the server's message, and the page stays
            codeField.performTextInput(if (code == "000000") "111111" else "000000")
            compose.onNodeWithText("立即绑定").performClick()
            // The same toast poll as in the SMS flow. The page title must still be there
            // afterwards.
            await { compose.waitForIdle(); ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误" } }
            compose.onNodeWithText("绑定手机号").assertExists()
            codeField.performTextClearance()
        }
        codeField.performTextInput(code)
        compose.onNodeWithText("立即绑定").performClick()
        // The token is awaited first. The page title is then expected to disappear within ten
        // seconds.
        await { GlobalUtil.getToken().ifEmpty { null } }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("绑定手机号")).fetchSemanticsNodes().isEmpty() }
        await { GlobalUtil.getUserId().takeIf { it.isNotEmpty() && it == PushHelper.alias } }
    }
}
