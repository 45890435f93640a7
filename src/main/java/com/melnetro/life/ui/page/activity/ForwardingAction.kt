/*
 * Wraps a callback so that a click handler can invoke it.
 */
package com.melnetro.life.ui.page.activity

internal class ForwardingAction(private val action: () -> Unit) {
    fun onClick() = action()
}
