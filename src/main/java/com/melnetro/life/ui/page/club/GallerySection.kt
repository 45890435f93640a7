/*
 * Shows the club's image gallery in a lazy list item, reading the images from the shared club
 * detail. Nothing is drawn when the list is null or empty. Image taps go to onGalleryClick, and
 * the more action opens the photos page for this id.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.ClubDetail

import kotlin.jvm.internal.Ref

internal class GallerySection(
	private val detail: Ref.ObjectRef<ClubDetail>,
	private val onGalleryClick: (index: Int, images: List<String>) -> Unit,
	private val onNavigate: (link: Pair<EasyNavDest, String>) -> Unit,
	private val id: Long,
) {

	@Composable
	fun LazyItemScope.renderGallery() {
		// region 渲染图库
		detail.element.communityImgList?.let {
			if (it.isNotEmpty()) {
				ClubGallery(list = it,
					onItemClick = onGalleryClick,
					onMore = remember(onNavigate, id) { OpenPhotosAction(onNavigate, id) })
			}
		}
		// endregion
	}
}
