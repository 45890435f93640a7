/*
 * Applies a chosen location triple by storing it and writing a label into slot 1 of the same
 * shared name list.
 */
package com.melnetro.life.ui.page.tool

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

// names[0] holds the circle label, names[1] the location label
internal class LocationUpdater(private val selection: MutableState<Triple<String, String, String>?>, private val names: SnapshotStateList<String>) : (Triple<String, String, String>?) -> Unit {
    override fun invoke(location: Triple<String, String, String>?) {
        selection.value = location
        // Because second is a non-null String, the fallback applies only when location itself is
        // null; names needs two or more elements.
        if (location?.second != null) {
            names[1] = location.second!!
        } else names[1] = "地点"
    }
}
