/*
 * A no-op callback that takes a Long user id and ignores it.
 */
package com.melnetro.life.ui.page.match

private object BaseInfoLongCallback : (Long) -> Unit {
    override fun invoke(userId: Long) {}
}
