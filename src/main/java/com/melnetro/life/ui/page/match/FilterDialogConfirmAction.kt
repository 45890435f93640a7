/*
 * Handles the filter dialog's confirm action by collecting the ids of the checked organization
 * items and passing them to one of two dialogs. An item counts as checked when the entry at its
 * index in checkboxStates is true. When selectedCount is zero, the match-info dialog opens with
 * those ids. Otherwise an activity count must already be chosen, and a short toast is shown while
 * it is still zero.
 */
package com.melnetro.life.ui.page.match

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo

internal class FilterDialogConfirmAction(
    private val checkboxItems: List<CircleAttentionOrgInfo>,
    private val selectedCount: Int,
    private val showMatchActivityInfoDialog: (List<Int>) -> Unit,
    private val mContext: Context,
    private val showConfirmApplyActivityInfoDialog: (List<Int>, Int) -> Unit,
    private val checkboxStates: SnapshotStateList<Boolean>,
    private val selectedAcCount: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Items beyond the end of checkboxStates count as unchecked, because getOrNull returns
        // null for them.
        val selectedOrgItem = checkboxItems.filterIndexed { index, _ -> checkboxStates.getOrNull(index) == true }
        val selectedOrgIds = selectedOrgItem.map { it.id }

        if (selectedCount == 0) {
            showMatchActivityInfoDialog(selectedOrgIds)
        } else {
            if (selectedAcCount.value == 0) {
                Toast.makeText(mContext, "请选择活动", Toast.LENGTH_SHORT).show()
            } else {
                showConfirmApplyActivityInfoDialog(selectedOrgIds, selectedAcCount.value)
            }
        }
    }
}
