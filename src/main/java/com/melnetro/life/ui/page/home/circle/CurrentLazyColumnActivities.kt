/*
 * Renders the activities section of a circle's latest list from a HomeCircleDetail. The scope
 * overload is the entry point: it draws CircleActivities only when activityList has entries and
 * fills its bottom slot with the no-argument overload, which shows the activity banner using the
 * shared LazyListState.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.lazy.LazyItemScope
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
    private val flag: Boolean = false,
) {

    @Composable
    fun renderActivities() {
        bannerActivity(state, detail.activityList, onNavigate)
    }

    /**
     * Activities section of the current circle detail list.
     * Only shown when the circle detail has activities.
     */
    @Composable
    fun renderActivities(scope: LazyItemScope) {
        with(scope) {
            // An empty activityList emits nothing, not even the section header.
            if (detail.activityList.isNotEmpty()) {
                // The call inside contentBottom takes no arguments, so it resolves to the other
                // overload rather than recursing; flag is forwarded as moreWhite.
                CircleActivities(
                    moreWhite = flag,
                    onItemClick = onNavigate,
                    contentTop = {
                        CircleActivitiesFirstEmptyContent()
                    },
                    contentBottom = {
                        renderActivities()
                    }
                )
            }
        }
    }

}
