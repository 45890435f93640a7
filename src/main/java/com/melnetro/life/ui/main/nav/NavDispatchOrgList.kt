/*
 * Relays every destination and string pair from dispatch to onDest, as is.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.EasyNavDest

class NavDispatchOrgList(
    private val onDest: (Pair<EasyNavDest, String>) -> Unit
) {
    fun dispatch(dest: Pair<EasyNavDest, String>) {
        onDest(dest)
    }
}
