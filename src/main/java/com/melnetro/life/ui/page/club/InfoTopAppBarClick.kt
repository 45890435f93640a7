/*
 * Function object that forwards each invocation to the wrapped onClick callback.
 */
package com.melnetro.life.ui.page.club

internal class InfoTopAppBarClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
