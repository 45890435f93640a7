/*
 * Sets the shared start page index to 0 and then raises the refresh flag, the same two writes the
 * header's first card makes on click.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.runtime.MutableState

private class MatchPageFirstCardAction(
    private val startMatchPageIndex: MutableState<Int>,
    private val isRefreshPage: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        startMatchPageIndex.value = 0
        isRefreshPage.value = true
    }
}
