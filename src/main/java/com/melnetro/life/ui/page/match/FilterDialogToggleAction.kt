/*
 * Flips the checkbox state at one fixed index. If the index is out of range, the exception is
 * caught and logged, so the tap has no effect.
 */
package com.melnetro.life.ui.page.match

import androidx.compose.runtime.snapshots.SnapshotStateList

import unnamed.Logger

private class FilterDialogToggleAction(
    private val checkboxStates: SnapshotStateList<Boolean>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        try {
            checkboxStates[index] = !checkboxStates[index]
        } catch (e: Exception) {
            Logger.log(" Exception:" + e.message)
        }
    }
}
