/*
 * Renders the club's activity block in a lazy list item from whatever ClubDetail the shared
 * reference holds. When the activity list is non-empty, it adds a 16 dp gap and then
 * ClubActivities, whose more action opens the activity list screen.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.ClubDetail

import kotlin.jvm.internal.Ref

internal class ActivitySection(
	private val detail: Ref.ObjectRef<ClubDetail>,
	private val onNavigate: (link: Pair<EasyNavDest, String>) -> Unit,
) {

	@Composable
	fun LazyItemScope.renderActivities() {
		// A null list counts as zero, which guards the !! below.
		val activities = detail.element.activityList?.size ?: 0
		if (activities > 0) {
			Spacer(Modifier.height(16.dp))
			ClubActivities(
				list = detail.element.activityList!!,
				onMore = remember(onNavigate) { OpenActivityListAction(onNavigate) })
		}
	}
}
