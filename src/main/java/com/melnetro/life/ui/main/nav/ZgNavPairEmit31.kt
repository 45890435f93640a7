/*
 * Wraps a pair callback in a function of the same type that forwards each pair unchanged.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.EasyNavDest

class ZgNavPairEmit31(private val callback: (Pair<EasyNavDest, String>) -> Unit) : (Pair<EasyNavDest, String>) -> Unit {
    override fun invoke(it: Pair<EasyNavDest, String>) {
        callback(it)
    }
}
