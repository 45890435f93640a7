/*
 * Wraps a count state as an Int callback that overwrites the state with each size it is given.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.runtime.MutableState

private class FilterDialogCountSetter(
    private val selectedCount: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(size: Int) {
        selectedCount.value = size
    }
}
