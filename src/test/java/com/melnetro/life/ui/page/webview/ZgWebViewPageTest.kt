/*
 * Renders ZgWebViewPage directly in a plain ComponentActivity. It finds the WebView the page
 * creates by walking the view tree, then uses Robolectric's shadow to check that the decoded URL
 * was loaded. It also checks that the Back button invokes the back callback.
 */
package com.melnetro.life.ui.page.webview

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web page route's URL argument is decoded and loaded; the top bar's back leaves. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ZgWebViewPageTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Depth-first search: returns this view if it is a WebView, otherwise the first match among
     * its children in order, or null for a leaf.
     */
    private fun View.findWebView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    @Test
    fun loadsDecodedUrlAndBackLeaves() {
        val url = "https://web.app.example/mobile/privacyPolicy?from=app"
        var left = false
        // the route carries the URL encoded (ZgAppState.navigateToWebView); the page gets it decoded
        compose.setContent { ZgWebViewPage(url = url.encodeUrl().decodeUrl(), back = { left = true }) }
        compose.waitForIdle()
        // waitForIdle lets the composition attach the WebView first, and the !! fails the test if
        // none was added.
        val webView = compose.activity.window.decorView.findWebView()!!
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        compose.onNodeWithContentDescription("Back").performClick()
        assertTrue(left)
    }
}
