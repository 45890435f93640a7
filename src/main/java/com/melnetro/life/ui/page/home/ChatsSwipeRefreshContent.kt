/*
 * Builds the content of one chat pager page wrapped in pull-to-refresh. The page index picks the
 * circle, club or blogger conversations from the held states, and each page shows its list, or an
 * empty-state view when that list is null or empty. A pull only sets a local flag, which a timed
 * effect clears again; no data is reloaded here. Only the blogger page forwards clicks, navigating
 * to the chat message page with the clicked value.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ErrorOrEmptyView
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import kotlinx.coroutines.delay

class ChatsSwipeRefreshContent(
    private val circleConversations: State<List<ConversationInfo>?>,
    private val clubConversations: State<List<ConversationInfo>?>,
    private val bloggerConversations: State<List<ConversationInfo>?>,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) {

    @Composable
    operator fun invoke(it: Int) {
        // Remembered per page so the flag survives recomposition; the effect below is keyed on it
        // and restarts each time it changes.
        val refreshing = remember { mutableStateOf(false) }
        // Hide the refresh indicator again two seconds after a pull
        LaunchedEffect(refreshing.value) {
            if (refreshing.value) {
                delay(2000)
                refreshing.value = false
            }
        }
        // Rebuilt from the current flag on each recomposition, so the indicator follows the
        // two-second timer.
        val swipeRefreshState = rememberSwipeRefreshState(refreshing.value)
        SwipeRefresh(swipeRefreshState, { refreshing.value = true }) {
            // Any index other than 0, 1 or 2 draws nothing inside the refresh container.
            when (it) {
                0 -> {
                    val conversations = circleConversations.value
                    if (!conversations.isNullOrEmpty()) CircleConversationPage(
                        conversations
                    )
                    else ErrorOrEmptyView(image = R.mipmap.xiaoxi_kong, text = 0)
                }

                1 -> {
                    val conversations = clubConversations.value
                    if (!conversations.isNullOrEmpty()) ClubConversationPage(
                        conversations
                    )
                    else ErrorOrEmptyView(image = R.mipmap.xiaoxi_kong, text = 0)
                }

                2 -> {
                    val conversations = bloggerConversations.value
                    // The value passed to onClick is paired with ChatMsgPage and handed to
                    // onNavigate.
                    if (!conversations.isNullOrEmpty()) BloggerConversationPage(
                        conversations,
                        onClick = { onNavigate(EasyNavDest.ChatMsgPage to it) }
                    )
                    else ErrorOrEmptyView(image = R.mipmap.xiaoxi_kong, text = 0)
                }
            }
        }
    }
}
