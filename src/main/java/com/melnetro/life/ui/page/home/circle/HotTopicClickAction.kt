/*
 * Wraps a click callback so calling the instance runs onClick.
 */
package com.melnetro.life.ui.page.home.circle

private class HotTopicClickAction(private val onClick: () -> Unit) {
    operator fun invoke() = onClick()
}
