/*
 * Click action that sends the settings destination, with an empty argument, to the listener.
 */
package com.melnetro.life.ui.page.user

import com.melnetro.life.ui.EasyNavDest

class MineTopAppBarSettingsAction(
    private val onItemSelected: (Pair<EasyNavDest, String>) -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemSelected(EasyNavDest.MineInfoSettingPage to "")
    }
}
