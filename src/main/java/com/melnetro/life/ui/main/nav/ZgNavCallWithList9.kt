/*
 * Wraps a state object as an (Int, List<String>) function that copies the list into an array
 * before calling navigateWithArgs.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.ZgAppState

class ZgNavCallWithList9(private val state: ZgAppState) : (Int, List<String>) -> Unit {
    override fun invoke(event: Int, list: List<String>) {
        state.navigateWithArgs(event, list.toTypedArray())
    }
}
