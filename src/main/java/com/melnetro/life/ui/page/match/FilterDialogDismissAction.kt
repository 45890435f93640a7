/*
 * Wraps a dismiss callback as a no-argument function that forwards to it.
 */
package com.melnetro.life.ui.page.match

private class FilterDialogDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
