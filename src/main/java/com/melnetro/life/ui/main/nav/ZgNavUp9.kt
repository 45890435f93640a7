/*
 * Wraps a state object as a no-argument function that calls its up method.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.ZgAppState

class ZgNavUp9(private val app: ZgAppState) : () -> Unit {

    override fun invoke() {
        app.up()
    }
}
