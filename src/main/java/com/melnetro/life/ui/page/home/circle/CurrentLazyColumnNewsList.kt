/*
 * Shows the news section of the latest list by passing the detail's circleNewsList, the enabled
 * flag and the navigation callback to OnlineNews. The LazyItemScope receiver means it can only be
 * called from within a lazy list item.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.HomeCircleDetail

/**
 * 最新 - 新闻栏目
 */
class CurrentLazyColumnNewsList constructor(
    private val enabled: Boolean,
    private val detail: HomeCircleDetail,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) {

    @Composable
    fun LazyItemScope.renderNewsList() {
        OnlineNews(enabled, detail.circleNewsList, onNavigate)
    }

}
