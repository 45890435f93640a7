/*
 * Wraps a click callback as a function object; each call just forwards to onClick.
 */
package com.melnetro.life.ui.page.club

class ClubItemClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
