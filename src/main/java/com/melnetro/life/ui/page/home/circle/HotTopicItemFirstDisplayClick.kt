/*
 * Fixes one display to a display callback, making a no-argument handler that passes it on each
 * call.
 */
package com.melnetro.life.ui.page.home.circle

import com.melnetro.netmodule.net.model.CircleFocusHomeDisplay

class HotTopicItemFirstDisplayClick(
    private val onClick: (CircleFocusHomeDisplay) -> Unit,
    private val display: CircleFocusHomeDisplay
) : () -> Unit {

    override fun invoke() {
        onClick(display)
    }
}
