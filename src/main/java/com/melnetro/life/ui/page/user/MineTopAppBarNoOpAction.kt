/*
 * Do-nothing click action; every invoke just returns Unit.
 */
package com.melnetro.life.ui.page.user

object MineTopAppBarNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
