/*
 * Tap handler that ignores the tap position and reports its fixed path to onClick.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.geometry.Offset

class PhotoClickAction(
    private val onClick: (String) -> Unit,
    private val path: String
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onClick(path)
    }
}
