/*
 * Sets the shared start page index to 1 and then raises the refresh flag, the same two writes the
 * header's second card makes on click.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.runtime.MutableState

private class MatchPageSecondCardAction(
    private val startMatchPageIndex: MutableState<Int>,
    private val isRefreshPage: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        startMatchPageIndex.value = 1
        isRefreshPage.value = true
    }
}
