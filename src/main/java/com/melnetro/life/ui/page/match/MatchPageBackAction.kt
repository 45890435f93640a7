/*
 * Wraps a back callback as a no-argument function that forwards to it.
 */
package com.melnetro.life.ui.page.match

private class MatchPageBackAction(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
