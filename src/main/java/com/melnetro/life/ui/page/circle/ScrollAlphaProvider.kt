package com.melnetro.life.ui.page.circle

import androidx.compose.foundation.lazy.LazyListState

// Alpha grows from 0 to 1 while the first item scrolls by up to threshold pixels.
internal class ScrollAlphaProvider(private val listState: LazyListState, private val threshold: Int) : () -> Float {
    override fun invoke(): Float {
        // A zero threshold always takes this branch, so the division never runs with zero.
        if (listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset >= threshold) return 1f
        // For example, threshold 200 and offset 50 give alpha 0.25.
        return listState.firstVisibleItemScrollOffset / threshold.toFloat()
    }
}
