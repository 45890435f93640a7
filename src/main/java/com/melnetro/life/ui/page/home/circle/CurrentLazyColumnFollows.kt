/*
 * Draws the follow-us row of the latest list as a pair of ShadowButtons. The first button opens
 * the match pager and the second opens a web page, each through an action object that forwards to
 * onNavigate.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.follow.ShadowButtons

/**
 * 最新 - 关注我们
 */
class CurrentLazyColumnFollows constructor(
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) {

    @Composable
    fun renderFollowsBlock() {
        // The row fills the full width with 23dp of side padding, and its height follows the
        // buttons' content.
        val modifier = Modifier
            .fillMaxWidth(1.0f)
            .padding(horizontal = 23.dp, vertical = 0.dp)
            .wrapContentHeight()
        // Remembering keyed on onNavigate keeps both click handlers stable between recompositions.
        val onMatchPagerAction = remember(onNavigate) { CurrentLazyColumnMatchPagerAction(onNavigate) }
        val onWebViewAction = remember(onNavigate) { CurrentLazyColumnWebViewAction(onNavigate) }
        ShadowButtons(modifier = modifier, onFirstClick = onMatchPagerAction, onSecondClick = onWebViewAction)
    }
    
}
