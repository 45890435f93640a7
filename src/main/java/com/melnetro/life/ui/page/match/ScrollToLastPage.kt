/*
 * Suspending action that jumps the pager at once, without animation, to its last page at index
 * pageCount minus one.
 */
package com.melnetro.life.ui.page.match

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToLastPage(private val state: PagerState) {

    suspend operator fun CoroutineScope.invoke() {
        val nextIndex = (state.pageCount - 1)
        state.scrollToPage(nextIndex)
    }
}
