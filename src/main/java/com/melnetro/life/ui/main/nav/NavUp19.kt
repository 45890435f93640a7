/*
 * navigateUp delegates directly to up on the shared app state.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.ZgAppState

class NavUp19(
    private val state: ZgAppState
) {
    fun navigateUp() {
        state.up()
    }
}
