/*
 * Renders the TopInfo header in a lazy list item, and skips it entirely when the detail is null.
 */
package com.melnetro.life.ui.page.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnetro.netmodule.net.model.ActivityDetailVo

internal class HeaderItem(private val vo: ActivityDetailVo?) {
    @Composable
    fun LazyItemScope.renderHeader() {
        vo?.let { TopInfo(it) }
    }
}
