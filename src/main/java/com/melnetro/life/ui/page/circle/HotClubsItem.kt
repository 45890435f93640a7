/*
 * List item that shows a pager of hot clubs from the circle detail's communities, framed by 28 dp
 * spacers. Club selections are passed to the navigate callback.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.club.HotClubsViewPager
import com.melnetro.netmodule.net.model.CircleDetail
import kotlin.jvm.internal.Ref

internal class HotClubsItem(private val detail: Ref.ObjectRef<CircleDetail>, private val navigate: (Pair<EasyNavDest, String>) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        renderHotClubs(scope)
    }

    @Composable
    fun renderHotClubs(scope: LazyItemScope) {
        // This top spacer is drawn even when the circle has no communities.
        Spacer(modifier = Modifier.height(28.dp))
        if (detail.element.circleCommunityVO.isNotEmpty()) {
            val list = detail.element.circleCommunityVO
            // Communities with an empty communityList are dropped. If all of them are empty, the
            // pager gets an empty list.
            HotClubsViewPager(hotList = list.filter { it.communityList.isNotEmpty() }, onZgSelected = navigate)
            Spacer(modifier = Modifier.height(28.dp))
        }
    }
}
