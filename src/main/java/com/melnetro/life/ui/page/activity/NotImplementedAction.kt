/*
 * A single shared parameterless object that fits any () -> Unit callback.
 */
package com.melnetro.life.ui.page.activity

internal object NotImplementedAction : () -> Unit {
    override fun invoke() = TODO()
}
