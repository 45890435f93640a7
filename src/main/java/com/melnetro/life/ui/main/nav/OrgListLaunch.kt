/*
 * Starts the org list screen: run calls the view model's fetch with the fixed argument 0.
 */
package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.page.circle.CircleOrgListViewModel
import kotlinx.coroutines.CoroutineScope as eg

class OrgListLaunch(
    private val model: CircleOrgListViewModel
) {
    suspend fun run(scope: eg) {
        model.fetch(0)
    }
}
