/*
 * A shared callback that does nothing, for any parameter typed () -> Unit.
 */
package com.melnetro.life.ui.page.club

object ClubListPageNoOp : () -> Unit {
    override fun invoke() {}
}
