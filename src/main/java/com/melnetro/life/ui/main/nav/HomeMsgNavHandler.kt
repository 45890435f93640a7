/*
 * Routes a destination and string pair. HomeMsg goes to a route read from ConfigHolder, and any
 * other destination is handed unchanged to onOtherDest.
 */
package com.melnetro.life.ui.main.nav

import androidx.navigation.NavBackStackEntry
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.ZgAppState
import unnamed.ConfigHolder

class HomeMsgNavHandler(
    private val state: ZgAppState,
    private val onOtherDest: (Pair<EasyNavDest, String>) -> Unit
) {
    fun handleNavigation(pair: Pair<EasyNavDest, String>, entry: NavBackStackEntry) {
        if (pair.first == EasyNavDest.HomeMsg) {
            val configMsgRoute = ConfigHolder.msgRoute()
            val succeed = state.navigateToRoute(configMsgRoute, state.navController.context)
            // The bottom selection becomes 2 only when navigation reports success, so a failed
            // jump leaves the selection as it was.
            if (succeed) {
                state.bottomSelected.value = 2
            }
        } else {
            onOtherDest(pair)
        }
    }
}
