/*
 * Sends the activity list destination, with an empty argument, to onNavigate each time onClick
 * runs.
 */
package com.melnetro.life.ui.page.follow

import com.melnetro.life.ui.EasyNavDest

class CircleFollowOpenActivityList(private val onNavigate: (Pair<EasyNavDest, String>) -> Unit) {
    fun onClick() {
        onNavigate(EasyNavDest.ActivityList to "")
    }
}
