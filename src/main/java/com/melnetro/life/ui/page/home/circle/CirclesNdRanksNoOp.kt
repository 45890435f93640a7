/*
 * A callback that does nothing when invoked, for required () -> Unit slots.
 */
package com.melnetro.life.ui.page.home.circle

internal object CirclesNdRanksNoOp : () -> Unit {
    override fun invoke() {
        // No action.
    }
}
