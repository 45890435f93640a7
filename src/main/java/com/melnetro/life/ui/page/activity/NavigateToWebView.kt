/*
 * On click, opens the web view destination for WebUrls.pageUrl(), encoding the URL before handing
 * it to onNavigate as the route argument.
 */
package com.melnetro.life.ui.page.activity

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import unnamed.WebUrls

internal class NavigateToWebView(
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) {
    fun onClick() {
        val loc = WebUrls.pageUrl()
        onNavigate(EasyNavDest.WebViewPage to loc.encodeUrl())
    }
}
