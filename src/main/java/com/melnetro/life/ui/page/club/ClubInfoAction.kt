/*
 * Handles club header button presses as a function that takes an action code and a club detail.
 * With no user id, only a toast is shown. Code 0 joins the group chat and code 1 asks the view
 * model to change the follow state.
 */
package com.melnetro.life.ui.page.club

import android.content.Context

import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.model.ClubDetail

import kotlin.jvm.internal.Ref

import unnamed.ChatNavigator
import unnamed.ToastUtil2

internal class ClubInfoAction(
	private val context: Context,
	private val detail: Ref.ObjectRef<ClubDetail>,
	private val viewModel: ClubViewModel,
) : (Int, ClubDetail) -> Unit {

	override fun invoke(action: Int, clubDetail: ClubDetail) {

		val id = GlobalUtil.getUserId()

		if (id.isEmpty()) {
			ToastUtil2.show(context)
		} else {
			if (action == 0) { // 加入群聊

				// The group id is read from the shared detail rather than the argument, and a null
				// or empty id skips joining.
				if (detail.element.groupId?.isNotEmpty() == true) {
					ChatNavigator.joinGroup2(detail.element.groupId!!, clubDetail.communityName)
				}

			} else if (action == 1) { // 加关注
				viewModel.focusClub(clubDetail.id, clubDetail.attentionStatus)
			}
		}
	}
}
