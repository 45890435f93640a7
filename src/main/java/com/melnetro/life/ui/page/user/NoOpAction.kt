/*
 * A shared callback object whose invocation does nothing at all.
 */
package com.melnetro.life.ui.page.user

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
