/*
 * Shows the first banner URL through ActivityDetailInfo in a lazy list item; a null detail or an
 * empty banner list shows nothing.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnetro.netmodule.net.model.ActivityDetailVo

internal class BannerItem(private val vo: ActivityDetailVo?) {
    @Composable
    fun LazyItemScope.renderBanner() {
        vo?.activityBannerUrl?.firstOrNull()?.let {
            ActivityDetailInfo(it)
        }
    }
}
