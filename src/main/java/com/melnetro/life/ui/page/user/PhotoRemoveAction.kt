/*
 * When invoked, removes from the observable photo list every element equal to any entry captured
 * in selected.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * 将选择的 (selected) 从 (photos) 中删除掉
 */
class PhotoRemoveAction(
    private val photos: SnapshotStateList<String>,
    private val selected: List<String>
) : (List<String>) -> Unit {

    override fun invoke(it: List<String>) {
        photos.removeAll(selected)
    }
}
