/*
 * A do-nothing (String) -> Unit callback that ignores the string it receives.
 */
package com.melnetro.life.ui.page.follow

import kotlin.Unit

internal object MyOrgEmptyCallback : (String) -> Unit {
    override fun invoke(it: String) {
        //空操作
    }
}
