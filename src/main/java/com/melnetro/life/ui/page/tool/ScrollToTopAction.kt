/*
 * Packages the scroll-to-top as a no-argument function, launching the animated scroll in the given
 * scope.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToTopAction(private val scope: CoroutineScope, private val state: LazyListState) : () -> Unit {
    override fun invoke() {
        scope.launch { state.animateScrollToItem(0) }
    }
}
