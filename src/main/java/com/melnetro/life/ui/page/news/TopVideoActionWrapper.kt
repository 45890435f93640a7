/*
 * Holds a no-argument action and runs it each time the wrapper itself is invoked.
 */
package com.melnetro.life.ui.page.news

private class TopVideoActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
