/*
 * Applies a chosen circle by storing it in shared state and writing its label into slot 0 of a
 * shared name list.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.melnetro.netmodule.net.model.CircleAttentionOrgInfo

internal class CircleUpdater(private val selectedOrg: MutableState<CircleAttentionOrgInfo?>, private val names: SnapshotStateList<String>) : (CircleAttentionOrgInfo?) -> Unit {
    override fun invoke(org: CircleAttentionOrgInfo?) {
        selectedOrg.value = org
        // Any null, whether the org or its circleName, falls back to a fixed label; names needs at
        // least one element or the write throws.
        if (org?.circleName != null) {
            names[0] = org.circleName!!
        } else names[0] = "圈子"
    }
}
