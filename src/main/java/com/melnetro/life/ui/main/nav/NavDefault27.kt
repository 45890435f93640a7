/*
 * Gives a navigation argument the default string "0", used when a route leaves that argument out.
 */
package com.melnetro.life.ui.main.nav

import androidx.navigation.NavArgumentBuilder

object NavDefault27 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.apply { defaultValue = "0" }
    }
}
