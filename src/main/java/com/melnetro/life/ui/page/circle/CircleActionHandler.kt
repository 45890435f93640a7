/*
 * Handles the action buttons on a circle's info view. Without a login token it opens login
 * instead. Otherwise action 0 follows or unfollows the circle through the view model, and action 1
 * joins the circle's chat group.
 */
package com.melnetro.life.ui.page.circle

import android.content.Context
import com.melnetro.life.GlobalUtil
import com.melnetro.netmodule.net.model.CircleDetail
import unnamed.ChatNavigator
import unnamed.launchLogin

internal class CircleActionHandler(private val context: Context, private val model: CircleViewModel) : (Int, CircleDetail) -> Unit {
    override fun invoke(which: Int, info: CircleDetail) {
        onActionClick(which, info)
    }

    fun onActionClick(which: Int, info: CircleDetail) {
        val token = GlobalUtil.getToken()
        // An empty token means signed out, so no action runs until login succeeds.
        if (token.isEmpty()) {
            launchLogin(context)
            return
        }
        // Any other value of which does nothing.
        when (which) {
            0 -> {
                // Passes 1 when attentionStatus is non-zero and 0 otherwise; for example, status 2
                // gives 1.
                model.focusCircle(info.circleCategoryId, info.id, info.circleName, if (info.attentionStatus != 0) 1 else 0)
            }
            1 -> {
                ChatNavigator.joinCircleGroup(info.circleCategoryId, info.id, info.circleName)
            }
        }
    }
}
