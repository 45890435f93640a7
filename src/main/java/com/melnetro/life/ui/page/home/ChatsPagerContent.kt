/*
 * Draws the three-tab header row for a pager and highlights the page that the passed pager state
 * reports as current.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerState
import com.melnetro.life.ui.components.ZgTabRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatsPagerContent(private val scope: CoroutineScope, private val pagerState: PagerState) {

    @Composable
    operator fun RowScope.invoke(it: PagerState) {
        // Tapping a tab animates the constructor's pager state, not the parameter, to that tab's
        // index, launched in a coroutine because the scroll suspends.
        ZgTabRow(it.currentPage, arrayOf("圈子聊天", "社群聊天", "博主私信"), horizontalArrangement = Arrangement.Center, onSelected = {
            scope.launch { pagerState.animateScrollToPage(it) }
        })
    }
}
