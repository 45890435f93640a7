/*
 * Draws the advertising capsule of the latest list: an AdView built from the detail's capsule URL
 * and links, followed by a fixed 28dp gap.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.HomeCircleDetail

/**
 * 最新 - 广告栏目
 */
class CurrentLazyColumnAdCapsule(
    private val detail: HomeCircleDetail,
    private val onNavigate: (Pair<EasyNavDest, String>) -> Unit,
) {

    @Composable
    fun LazyItemScope.renderAdCapsule() {
        val capsuleUrl = detail.capsuleUrl
        // Precondition: capsuleUrl must be set, since a null value throws NullPointerException
        // here; afterwards the local is smart-cast to non-null for AdView.
        capsuleUrl!!
        AdView(capsuleUrl, detail.capsuleLinks, onZgSelected = onNavigate)
        Spacer(modifier = Modifier.height(28.dp))
    }

}
