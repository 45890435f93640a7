/*
 * List item that shows the circle's rank banner pager after a 28 dp spacer. It passes the category
 * id as the rank type and the focus list as the data, and forwards selections to navigate.
 */
package com.melnetro.life.ui.page.circle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.home.circle.RankBannerWithViewPager
import com.melnetro.netmodule.net.model.CircleDetail
import kotlin.jvm.internal.Ref

internal class RankBannerItem(private val detail: Ref.ObjectRef<CircleDetail>, private val navigate: (Pair<EasyNavDest, String>) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        renderRankBanner(scope)
    }

    @Composable
    fun renderRankBanner(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(28.dp))
        val categoryId = detail.element.circleCategoryId
        val focusList = detail.element.focusList
        // Keyed on navigate, so the forwarder is rebuilt only when the navigate lambda changes.
        // This keeps the selection callback stable across recompositions.
        RankBannerWithViewPager(false, rankType = categoryId, hotList = focusList, onZgSelected = remember(navigate) { NavigationForwarder(navigate) })
    }
}
