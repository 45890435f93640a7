/*
 * A click handler with no arguments that navigates to the activity list with an empty argument
 * string.
 */
package com.melnetro.life.ui.page.club

import com.melnetro.life.ui.EasyNavDest

internal class OpenActivityListAction(
	val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) : () -> Unit {

	override fun invoke() {
		onNavigate.invoke(EasyNavDest.ActivityList to "")
	}
}
