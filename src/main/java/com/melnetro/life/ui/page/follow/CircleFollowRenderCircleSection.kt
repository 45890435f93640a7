/*
 * Extension composable on LazyItemScope that draws a banner image with the user's circle list
 * overlapping its lower edge, then adds a spacer. Circles from the attentions result become Org
 * entries whose ids join category id and circle id. Clicks on those entries are routed to
 * onNavigate.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnetro.life.R
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.CircleAttentions
import com.melnetro.netmodule.net.model.Org
import unnamed.PaddingProvider
import unnamed.SuccessResult

    @Composable
    fun LazyItemScope.renderCircleSection(
        result: SuccessResult<CircleAttentions>,
        onNavigate: (Pair<EasyNavDest, String>) -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy((-58).dp),
            horizontalAlignment = Alignment.Start
        ) {
            AsyncImage(
                model = result.data.bannerUrl,
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.0775862f)
                    .background(Color.DarkGray)
            )
            MyOrg(
                title = stringResource(R.string.circle_follow),
                list = result.data.myCircleList?.myCircleList?.map { item ->
                    Org(
                        "${item.circleCategoryId},${item.id}",
                        item.circleName,
                        item.circlePortraitUrl
                    )
                } ?: listOf(),
                onClick = {
                    // An empty id opens the circle list instead of a single circle
                    onNavigate((if (it.isEmpty()) EasyNavDest.CircleList else EasyNavDest.CircleInfo) to it)
                }
            )
        }
        Spacer(Modifier.height(PaddingProvider.itemSpacing()))
    }
