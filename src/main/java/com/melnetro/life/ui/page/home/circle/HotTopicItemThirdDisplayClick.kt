/*
 * Captures one display with a display callback, making a no-argument click handler that sends that
 * display on each call.
 */
package com.melnetro.life.ui.page.home.circle

import com.melnetro.netmodule.net.model.CircleFocusHomeDisplay

class HotTopicItemThirdDisplayClick(
    private val onClick: (CircleFocusHomeDisplay) -> Unit,
    private val display: CircleFocusHomeDisplay
) : () -> Unit {

    override fun invoke() {
        onClick(display)
    }
}
