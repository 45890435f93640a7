/*
 * Binds a single display to a display callback, giving a parameterless click handler that always
 * passes that display.
 */
package com.melnetro.life.ui.page.home.circle

import com.melnetro.netmodule.net.model.CircleFocusHomeDisplay

class HotTopicItemSecondDisplayClick(
    private val onClick: (CircleFocusHomeDisplay) -> Unit,
    private val display: CircleFocusHomeDisplay
) : () -> Unit {

    override fun invoke() {
        onClick(display)
    }
}
