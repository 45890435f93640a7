/*
 * Forwards every destination-and-string pair it receives straight to the held callback, adding no
 * logic.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.EasyNavDest

class PairEmitter21(
    private val action: (Pair<EasyNavDest, String>) -> Unit
) : Function1<Pair<EasyNavDest, String>, Unit> {
    override fun invoke(pair: Pair<EasyNavDest, String>) {
        action(pair)
    }
}
