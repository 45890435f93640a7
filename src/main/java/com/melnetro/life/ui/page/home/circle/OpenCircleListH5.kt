/*
 * Opens the circle list web page by building the list address from index with 0 as the second
 * argument, then navigating to WebViewPage with it encoded.
 */
package com.melnetro.life.ui.page.home.circle

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import unnamed.Logger
import unnamed.WebUrls

internal class OpenCircleListH5(
    private val index: Int,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        Logger.log("跳转 列表h5")
        val circleHome = WebUrls.circleListUrl(index, 0)
        onNavigate(EasyNavDest.WebViewPage to circleHome.encodeUrl())
    }
}
