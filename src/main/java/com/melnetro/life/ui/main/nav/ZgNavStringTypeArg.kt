/*
 * Marks a navigation argument as string-typed, so that its value is stored and read back as a
 * String.
 */
package com.melnetro.life.ui.main.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ZgNavStringTypeArg: (NavArgumentBuilder) -> Unit {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.type = NavType.StringType
    }
}
