/*
 * Each call of this zero-argument function calls up() on the held ZgAppState.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.ZgAppState

class UpRef3(private val receiver: ZgAppState) : Function0<Unit> {
    override fun invoke() {
        receiver.up()
    }
}
