/*
 * Acts as a no-argument click handler that builds the activity's web address from its id and
 * passes it, encoded, with the web view destination to the navigation callback.
 */
package com.melnetro.life.ui.page.activity

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import com.melnetro.netmodule.net.model.ActivityListItemVo
import kotlin.Pair
import unnamed.WebUrls

internal class OpenWebViewAction(
    private val item: ActivityListItemVo,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        val url = WebUrls.activityUrl(item.id)

        onNavigate.invoke(
            EasyNavDest.WebViewPage to url.encodeUrl()
        )
    }
}
