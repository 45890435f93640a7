/*
 * Click handler that navigates to the web view page, passing the URL from
 * WebUrls.instance.webPageUrl() through encodeUrl as the destination argument.
 */
package com.melnetro.life.ui.page.home.circle

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl

import unnamed.WebUrls

class CurrentLazyColumnWebViewAction constructor(
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        val dest = EasyNavDest.WebViewPage to WebUrls.instance.webPageUrl().encodeUrl()
        onNavigate(dest)
    }

}
