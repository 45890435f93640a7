/*
 * Shared no-op callback: invoking it does nothing and returns Unit.
 */
package com.melnetro.life.ui

object EmptyUserInputAction : () -> Unit {
    override fun invoke() = Unit
}
