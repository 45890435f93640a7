/*
 * A suspending task that ignores the scope it is given and asks the view model to fetch userId,
 * passing a callback that saves the result's data through insert2.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.page.user.PersonInfoViewModel
import kotlinx.coroutines.CoroutineScope
import unnamed.AppDatabase

class ZgNavGraph28Collector(
    private val vm: PersonInfoViewModel,
    private val userId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stores the fetched user info locally
        vm.fetch(userId) {
            AppDatabase.getInstance().userInfoDao().insert2(it.data)
        }
    }
}
