/*
 * Shows a settings-style screen listing two agreement titles under a top bar whose back action is
 * passed straight through. Tapping a title maps it to a fixed web address, encodes that address,
 * and hands it, paired with the web-view destination, to the caller's navigation callback.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.webview.encodeUrl

import unnamed.Logger
import unnamed.ThemeColors

@Composable
fun ProtocolListPage(back: () -> Unit, onZgSelected: (Pair<EasyNavDest, String>) -> Unit) {
    val ss = arrayOf("用户协议", "隐私声明")
    Logger.log("ProtocolListPage . . .. . . ")
    // Keyed on onZgSelected, so the click handler is rebuilt only when that callback changes, not
    // on every recomposition.
    val onItemClick: (String) -> Unit = remember(onZgSelected) {
        onItemClick@{ str: String ->
            Logger.log("ProtocolListPage onItemClick :$str ")
            // A title other than the two known ones returns from the lambda without navigating.
            val url =
                when (str) {
                    "用户协议" -> "https://web.app.example/mobile/userAgreement"
                    "隐私声明" -> "https://web.app.example/mobile/privacyPolicy"
                    else -> return@onItemClick
                }
            // The encoded URL, not the raw one, travels with the destination.
            onZgSelected(Pair(EasyNavDest.WebViewPage, url.encodeUrl()))
        }
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SettingTopBar(Modifier.statusBarsPadding(),  "隐私协议", back)
        },
        backgroundColor = ThemeColors.backgroundColor(),
    ) {
        Spacer(Modifier.padding(it))
        SettingLazyColumn(ss, onItemClick)
    }
}
