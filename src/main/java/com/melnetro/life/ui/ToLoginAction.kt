/*
 * Wraps launchLogin as a callback object taking a Context.
 */
package com.melnetro.life.ui

import android.content.Context
import unnamed.launchLogin

/**
 * Opens the login page.
 */
object ToLoginAction : (Context) -> Unit {
    override fun invoke(context: Context) {
        launchLogin(context)
    }
}
