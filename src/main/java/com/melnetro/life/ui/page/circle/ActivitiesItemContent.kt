/*
 * Renders a circle's activity section as a lazy-list item. It reads the detail through the shared
 * reference on each composition. When the activity list is non-empty, it adds 28dp of spacing and
 * a CircleActivities block with a fixed title, whose body is the activity banner.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnetro.life.ui.page.home.circle.CircleActivities
import com.melnetro.netmodule.net.model.CircleDetail

import kotlin.jvm.internal.Ref

class ActivitiesItemContent(
    private val circleDetail: Ref.ObjectRef<CircleDetail>
) {
    @Composable
    fun LazyItemScope.activitiesItem() {
        val list = circleDetail.element.activityList
        if (!list.isNullOrEmpty()) {
            // The scroll state is remembered only inside the non-empty branch, so its position
            // resets when the list empties and later refills.
            val state = rememberLazyListState()
            Spacer(modifier = Modifier.height(28.dp))
            CircleActivities(
                title = "圈内活动",
                moreWhite = false,
                onItemClick = ::circleActivitiesConsumer,
                contentTop = {}
            ) { ActivityBannerContent(state = state, circleDetail = circleDetail).content() }
        }
    }
}
