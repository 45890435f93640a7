/*
 * Launches an animated pager scroll to a given page in the supplied scope, so non-suspending
 * callers such as click handlers can trigger it.
 */
package com.melnetro.life.ui.page.news

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageScrollAction(private val scope: CoroutineScope, private val pagerState: Ref.ObjectRef<PagerState>) {
    @OptIn(ExperimentalPagerApi::class)
    operator fun invoke(page: Int) {
        scope.launch {
            // The reference is read inside the coroutine, so whatever PagerState it holds when the
            // coroutine runs is the one scrolled.
            pagerState.element.animateScrollToPage(page)
        }
    }
}
