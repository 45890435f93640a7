/*
 * Suspending action that has the view model load user info for the stored record's userId.
 */
package com.melnetro.life.ui.page.match

import com.melnetro.netmodule.net.model.Record
import kotlinx.coroutines.CoroutineScope

class LoadUserInfoAction(private val model: MatchViewModel, private val record: Record) {

    suspend operator fun CoroutineScope.invoke() {
        model.loadUserInfo(record.userId)
    }
}
