/*
 * Wraps a state object as an (Int, Array<String>) function that passes both arguments unchanged to
 * navigateWithArgs.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.ZgAppState

class ZgNavCallWithArgs6(private val state: ZgAppState) : (Int, Array<String>) -> Unit {
    override fun invoke(event: Int, params: Array<String>) {
        state.navigateWithArgs(event, params)
    }
}
