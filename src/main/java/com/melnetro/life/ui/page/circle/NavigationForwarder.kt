/*
 * Passes each destination and argument pair unchanged to the wrapped navigate callback.
 */
package com.melnetro.life.ui.page.circle

import com.melnetro.life.ui.EasyNavDest

internal class NavigationForwarder(private val navigate: (Pair<EasyNavDest, String>) -> Unit) : (Pair<EasyNavDest, String>) -> Unit {
    override fun invoke(pair: Pair<EasyNavDest, String>) {
        forwardNavigation(pair)
    }

    fun forwardNavigation(pair: Pair<EasyNavDest, String>) {
        navigate(pair)
    }
}
