/*
 * Forwards a click to onZgSelected as navigation to WebViewPage, passing the URL from
 * WebUrls.pageUrl after encodeUrl has processed it.
 */
package com.melnetro.life.ui.page.activity

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import unnamed.WebUrls

internal class WebViewClickAction(private val onZgSelected: (Pair<EasyNavDest, String?>) -> Unit) :
    () -> Unit {
    override fun invoke() {
        val url = WebUrls.pageUrl()
        onZgSelected(EasyNavDest.WebViewPage to url.encodeUrl())
    }
}
