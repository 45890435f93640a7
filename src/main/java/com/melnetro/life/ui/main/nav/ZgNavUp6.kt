/*
 * Wraps a state object as a no-argument function that calls its up method.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.ZgAppState

class ZgNavUp6(private val appState: ZgAppState) : () -> Unit {

    override fun invoke() {
        appState.up()
    }
}
