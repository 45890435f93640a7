/*
 * Holds two prebuilt composable lambdas that each show the chat message page fed by the channel
 * message source. Each has a show handler that only logs.
 */
package com.melnetro.life.ui.main.nav

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.melnetro.life.ui.ChatMsgsPage
import unnamed.ChatChannelSource
import unnamed.Logger

object ComposableSingletonsZgNavGraphKt {
    /**
     * Renders the page with no extra modifier, so no inset padding is applied.
     */
    val entryContent: @Composable (NavBackStackEntry) -> Unit = { entry: NavBackStackEntry ->
        ChatMsgsPage(
            baseChatMsgsSource = ChatChannelSource.channel(),
            onShow = { Logger.info("TODO 查看主页") }
        )
    }
    /**
     * Differs from entryContent only by padding the page for the navigation bar insets on the
     * horizontal and top sides.
     */
    val idContent: @Composable (String) -> Unit = { id: String ->
        ChatMsgsPage(
            baseChatMsgsSource = ChatChannelSource.channel(),
            onShow = { Logger.info("TODO 查看主页") },
            modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top))
        )
    }
}
