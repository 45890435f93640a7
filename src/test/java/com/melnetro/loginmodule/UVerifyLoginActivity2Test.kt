/*
 * Builds UVerifyLoginActivity2 with Robolectric against a freshly started local backend and an
 * emptied preference store, then drives its views. One-click login must save an account and start
 * MainActivity with the user id as the id extra. It must also set the push alias to that id.
 * WeChat login shows a toast until the privacy CheckBox is ticked, then opens a view intent for a
 * phone-binding page and leaves the token empty.
 */
package com.melnetro.loginmodule

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import backend.BackendServer
import backend.TestBackend
import com.melnetro.life.GlobalUtil
import com.melnetro.life.MainActivity
import com.melnetro.life.R
import com.melnetro.life.ui.page.login.allViews
import com.melnetro.life.ui.page.login.await
import com.melnetro.life.utils.SpDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PushHelper

/** One-click login and WeChat login on the one-click page, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UVerifyLoginActivity2Test {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = TestBackend.start()
        runBlocking { SpDataStore.clear() }
    }

    @After
    fun stop() = server.stop()

    private fun open(): UVerifyLoginActivity2 {
        val page = Robolectric.buildActivity(UVerifyLoginActivity2::class.java).setup().get()
        // Waits until exactly one CheckBox is present, since tickPrivacy calls single and would
        // throw on none or several.
        await { page.window.decorView.allViews().filterIsInstance<CheckBox>().singleOrNull() }
        return page
    }

    private fun UVerifyLoginActivity2.tickPrivacy() =
        window.decorView.allViews().filterIsInstance<CheckBox>().single().performClick()

    @Test
    fun oneClickLoginSavesAccountAndReopensMainWithId() {
        val page = open()
        // Emptying the alias first lets the later check show that the login set it.
        PushHelper.setAlias(page, "")
        page.tickPrivacy()
        page.window.decorView.allViews().filterIsInstance<Button>().first { it.text == "本机号码一键登录" }.performClick()
        val main = await { shadowOf(page).peekNextStartedActivity() }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // ifEmpty turns a not-yet-saved id into null, so await keeps polling until the account is
        // stored.
        val id = await { GlobalUtil.getUserId().ifEmpty { null } }
        assertEquals(main.getStringExtra("id"), id)
        assertTrue(GlobalUtil.getToken().isNotEmpty())
        // push messages go to the user, as after the other logins
        assertEquals(id, await { PushHelper.alias?.ifEmpty { null } })
    }

    @Test
    fun weChatNeedsPrivacyThenSendsNewUserToBindPhone() {
        val page = open()
        page.findViewById<android.view.View>(R.id.verify_login_weixin)!!.performClick()
        assertEquals("请同意服务条款", ShadowToast.getTextOfLatestToast())
        page.tickPrivacy()
        page.findViewById<android.view.View>(R.id.verify_login_weixin)!!.performClick()
        val bind = await { shadowOf(page).peekNextStartedActivity() }
        assertEquals(Intent.ACTION_VIEW, bind.action)
        assertTrue(bind.dataString!!.startsWith("http://www.app.example/LoginPage/wx_"))
        // The token stays empty: a new WeChat user is sent to bind a phone rather than signed in.
        assertEquals("", GlobalUtil.getToken())
    }
}
