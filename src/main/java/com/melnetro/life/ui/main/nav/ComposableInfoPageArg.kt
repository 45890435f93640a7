/*
 * Sets a navigation argument's type to StringType, so the argument's value is read as text.
 */
package com.melnetro.life.ui.main.nav

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ComposableInfoPageArg {

    fun applyStringType(builder: NavArgumentBuilder) {
        builder.type = NavType.StringType
    }

}
