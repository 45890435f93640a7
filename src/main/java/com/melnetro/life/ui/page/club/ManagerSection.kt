/*
 * Shows the club owner's card through AdminInfo, but only when the shared detail has a manager
 * object whose id is not null.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnetro.netmodule.net.model.ClubDetail

import kotlin.jvm.internal.Ref

internal class ManagerSection(
	private val detail: Ref.ObjectRef<ClubDetail>,
) {

	@Composable
	fun LazyItemScope.renderManager() {
		// 渲染群主信息
		detail.element.communityManagerVO?.apply {
			if (id != null) {
				AdminInfo(this)
			}
		}
	}
}
