/*
 * Marks a navigation argument as string-typed, so its route value is read as plain text.
 */
package com.melnetro.life.ui.main.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object NavStringType24 : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(argument: NavArgumentBuilder) {
        argument.apply { type = NavType.StringType }
    }
}
