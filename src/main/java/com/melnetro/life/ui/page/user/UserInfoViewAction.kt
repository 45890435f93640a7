/*
 * Wraps a click action and runs it unchanged on each invoke.
 */
package com.melnetro.life.ui.page.user

class UserInfoViewAction(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
