/*
 * Gives a navigation argument the string default "0", which is used when no value is supplied.
 */
package com.melnetro.life.ui.main.nav

import androidx.navigation.NavArgumentBuilder

object ZgNavDefaultZeroArg: (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.defaultValue = "0"
    }
}
