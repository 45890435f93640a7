/*
 * Shows a pair of buttons whose click handlers each send a destination and argument pair to the
 * caller's onNavigate callback, then leaves 25 dp of vertical space below them.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl
import unnamed.WebUrls

class CircleFollowButtons(private val onNavigate: (Pair<EasyNavDest, String>) -> Unit) {
    @Composable
    fun render() {
        ShadowButtons(
            onFirstClick = {
                onNavigate(EasyNavDest.MatchPager to "")
            },
            onSecondClick = {
                onNavigate(EasyNavDest.WebViewPage to WebUrls.historyPageUrl().encodeUrl())
            },
        )
        Spacer(Modifier.height(25.dp))
    }
}
