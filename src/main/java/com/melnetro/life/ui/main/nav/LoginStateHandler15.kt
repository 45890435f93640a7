/*
 * Acts on a login result: true navigates home, false calls the app state's up.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.ZgAppState

class LoginStateHandler15(
    private val state: ZgAppState
) {
    fun invoke(isLogin: Boolean) {
        if (isLogin) {
            state.navigateToHome()
        } else {
            state.up()
        }
    }
}
