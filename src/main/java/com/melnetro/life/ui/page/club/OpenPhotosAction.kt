/*
 * A click handler that logs a message, then navigates to the club photos page with the id as text.
 */
package com.melnetro.life.ui.page.club

import com.melnetro.life.ui.EasyNavDest

import unnamed.log

internal class OpenPhotosAction(
	val onNavigate: (Pair<EasyNavDest, String>) -> Unit, private val id: Long,
) : () -> Unit {

	override fun invoke() {
		"图库分页查看".log()
		onNavigate.invoke(EasyNavDest.ClubPhotosPage to "$id")
	}
}
