/*
 * Fixes one image index and list into onClick, giving a handler with no arguments.
 */
package com.melnetro.life.ui.page.club

internal class GalleryItemClick(
	val onClick: (index: Int, images: List<String>) -> Unit,
	val index: Int, val list: List<String>,
) : () -> Unit {
	override fun invoke() {
		onClick.invoke(index, list)
	}
}
