/*
 * Wraps a pair callback so that each pair's destination is logged first, and then the same pair is
 * forwarded unchanged.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.EasyNavDest
import unnamed.Logger

class ZgNavLogAndEmit9(private val callback: (Pair<EasyNavDest, String>) -> Unit) : (Pair<EasyNavDest, String>) -> Unit {
    override fun invoke(it: Pair<EasyNavDest, String>) {
        Logger.log("composableInfoPage to page ${it.first}")
        callback(it)
    }
}
