package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.HomeCircleDetail

import kotlin.Pair

/**
 * Activities section of the current circle detail list.
 * Only shown when the circle detail has activities.
 */
private class CurrentLazyColumnActivities(
    private val detail: HomeCircleDetail,
    private val flag: Boolean,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
    private val changed: Int
) {
    @Composable
    fun renderActivities(scope: LazyItemScope) {
        with(scope) {
            // When activityList is empty nothing is emitted, not even the header.
            if (detail.activityList.isNotEmpty()) {
                // Remembered inside the non-empty branch, so the body's scroll position survives
                // recomposition but is discarded once the list becomes empty.
                val activitiesListState = rememberLazyListState()
                circleActivities(
                    flag = flag,
                    onNavigate = onNavigate,
                    paddingBox = {
                        activitiesHeader(onNavigate = onNavigate, changed = changed)
                    },
                    lazyRowColumn = {
                        activitiesBody(
                            listState = activitiesListState,
                            detail = detail,
                            onNavigate = onNavigate,
                            changed = changed,
                        )
                    }
                )
            }
        }
    }
}
