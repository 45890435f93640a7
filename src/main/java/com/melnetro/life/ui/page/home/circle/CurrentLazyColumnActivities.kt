package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.HomeCircleDetail

/**
 * 最新 - 活动
 */
class CurrentLazyColumnActivities constructor(
    private val state: LazyListState,
    private val detail: HomeCircleDetail,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) {

    @Composable
    fun renderActivities() {
        // The caller's LazyListState is passed through with the activity list and the navigation
        // callback.
        activityBanner(state, detail.activityList, onNavigate)
    }

}
