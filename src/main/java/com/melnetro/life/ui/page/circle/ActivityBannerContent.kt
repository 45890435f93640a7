/*
 * Passes the shared detail's activity list (an empty list when it is null), the caller's scroll
 * state and the banner click callback to bannerActivity.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import com.melnetro.life.ui.page.home.circle.bannerActivity
import com.melnetro.netmodule.net.model.CircleDetail

import kotlin.jvm.internal.Ref

class ActivityBannerContent(
    private val state: LazyListState,
    private val circleDetail: Ref.ObjectRef<CircleDetail>
) {
    @Composable
    fun content() {
        bannerActivity(state, circleDetail.element.activityList ?: emptyList(), ::activityBannerConsumer)
    }
}
