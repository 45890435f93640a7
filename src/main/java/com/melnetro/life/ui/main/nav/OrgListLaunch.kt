package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.page.circle.CircleOrgListViewModel
import unnamed.eg

class OrgListLaunch(
    private val model: CircleOrgListViewModel
) {
    suspend fun run(scope: eg) {
        // Every launch loads from page 0.
        model.fetchOrgPage(0)
    }
}
