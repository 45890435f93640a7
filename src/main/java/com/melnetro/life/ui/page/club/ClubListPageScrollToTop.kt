/*
 * Shows a 40dp button that scrolls the visible page's list back to the top. states holds one
 * LazyListState per pager page and is indexed by pager.currentPage, so it needs an entry for every
 * page.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.melnetro.life.R
import com.melnetro.life.utils.clickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class ClubListPageScrollToTop(
    private val scope: CoroutineScope,
    private val states: List<LazyListState>,
    private val pager: PagerState
) {
    @Composable
    fun Content() {
        Image(
            painterResource(id = R.drawable.ic_reset_top),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clickable {
                    // animateScrollToItem is a suspend function, so the click launches a coroutine
                    // in the given scope to run it.
                    scope.launch {
                        // currentPage is read at the moment of the tap, so only the list showing
                        // then scrolls, with an animation, back to its first item.
                        states[pager.currentPage].animateScrollToItem(0)
                    }
                },
            contentScale = ContentScale.Inside
        )
    }
}
