/*
 * Extension composable on LazyItemScope that shows an ad built from the attentions result, and
 * emits nothing when the result has no capsule image URL.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.page.home.circle.AdView
import com.melnetro.netmodule.net.model.CircleAttentions
import unnamed.PaddingProvider
import unnamed.SuccessResult

    @Composable
    fun LazyItemScope.renderCapsuleAd(
        result: SuccessResult<CircleAttentions>,
        onNavigate: (Pair<EasyNavDest, String>) -> Unit
    ) {
        val capsuleUrl = result.data.capsuleUrl
        // A null or empty capsuleUrl skips both the ad and its trailing spacer, so the item takes
        // no height instead of leaving a gap.
        if (!capsuleUrl.isNullOrEmpty()) {
            // The capsule links and the caller's onNavigate go to AdView unchanged, as its url and
            // its onZgSelected callback.
            AdView(
                adUrl = capsuleUrl,
                url = result.data.capsuleLinks,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 20.dp),
                onZgSelected = onNavigate
            )
            // The gap comes from PaddingProvider, so it matches the spacing after the other
            // sections.
            Spacer(Modifier.height(PaddingProvider.itemSpacing()))
        }
    }
