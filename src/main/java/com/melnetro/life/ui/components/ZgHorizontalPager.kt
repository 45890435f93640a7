/*
 * Wraps the Accompanist HorizontalPager with user swiping turned off, so the page changes only
 * when the caller moves the PagerState, for example with scrollToPage or animateScrollToPage.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
@Composable
fun ZgHorizontalPager(
    state: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier.fillMaxWidth(),
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable (page: Int) -> Unit,
) {
    // The content lambda is wrapped so callers write a plain page-index lambda without the
    // PagerScope receiver.
    HorizontalPager(
        count = pageCount,
        modifier = modifier,
        state = state,
        userScrollEnabled = false,
        verticalAlignment = verticalAlignment,
        content = { page -> content(page) }
    )
}
