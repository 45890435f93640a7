/*
 * Holds acceptEntry, a single shared hook that takes a destination paired with a string.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.EasyNavDest

object NavAcceptEntry {

    fun acceptEntry(pair: Pair<EasyNavDest, String>) {
    }
}
