package com.melnetro.life.ui.main.nav

import androidx.navigation.NavArgumentBuilder

object ZgNavDefaultZeroArg: (NavArgumentBuilder) -> Unit {
    override fun invoke(p1: NavArgumentBuilder) {
        // The default is the String "0"; navigation uses it when the route omits this argument.
        p1.defaultValue = "0"
    }
}
