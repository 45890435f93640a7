/*
 * Opens a circle's detail web page when a focus entry is tapped, by building the address from the
 * entry's id.
 */
package com.melnetro.life.ui.page.home.circle

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.netmodule.net.model.CircleFocusHomeDisplay
import unnamed.Logger
import unnamed.WebUrls

internal class CircleFocusDetailAction(
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit
) : (CircleFocusHomeDisplay) -> Unit {
    override fun invoke(it: CircleFocusHomeDisplay) {
        Logger.log("跳转 详情h5")
        val circleDetail = WebUrls.circleDetailUrl(it.id)
        // The address is URL-encoded before it is passed on as the WebViewPage argument.
        onNavigate(EasyNavDest.WebViewPage to circleDetail.encodeUrl())
    }
}
