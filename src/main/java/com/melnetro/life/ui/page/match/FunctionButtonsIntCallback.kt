/*
 * A no-op callback that takes an Int button type and ignores it.
 */
package com.melnetro.life.ui.page.match

private object FunctionButtonsIntCallback : (Int) -> Unit {
    override fun invoke(buttonType: Int) {}
}
