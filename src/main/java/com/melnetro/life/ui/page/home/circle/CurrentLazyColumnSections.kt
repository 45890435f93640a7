/*
 * Entry points for the rows of the home circle feed. Each takes the HomeCircleDetail and a
 * navigation callback, builds the matching renderer object, and runs it with the caller's
 * LazyItemScope as receiver or argument. NewsSection also passes on the spacing, the row index and
 * a PagerState owned by the caller.
 */
package com.melnetro.life.ui.page.home.circle

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.android.exoplayer2.ExoPlayer
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.HomeCircleDetail
import com.melnetro.netmodule.net.model.MediumVideoVo

/** The rows of [CurrentLazyColumn], each drawn by its row renderer. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun LazyItemScope.NewsSection(
    spacing: Int, homeData: HomeCircleDetail, isFirst: Boolean, index: Int, circleId: Int,
    pagerState: PagerState, onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) = CircleItem(spacing, homeData, index, onZgSelected, circleId, isFirst, pagerState).render(this)

@Composable
fun LazyItemScope.HotTopicSection(
    homeData: HomeCircleDetail, isFirst: Boolean, circleId: Int, onZgSelected: (Pair<EasyNavDest, String>) -> Unit,
) = with(CurrentLazyColumnDetailItem(homeData, isFirst, circleId, onZgSelected)) { renderDetailItem() }

@Composable
fun LazyItemScope.renderNewsList(isFirst: Boolean, homeData: HomeCircleDetail, onZgSelected: (Pair<EasyNavDest, String>) -> Unit) =
    with(CurrentLazyColumnNewsList(isFirst, homeData, onZgSelected)) { renderNewsList() }

@Composable
fun LazyItemScope.renderAdCapsule(homeData: HomeCircleDetail, onZgSelected: (Pair<EasyNavDest, String>) -> Unit) =
    with(CurrentLazyColumnAdCapsule(homeData, onZgSelected)) { renderAdCapsule() }

/**
 * The list state is remembered here, so each activities row keeps its own scroll position while
 * the item stays composed.
 */
@Composable
fun LazyItemScope.renderActivities(isFirst: Boolean, homeData: HomeCircleDetail, onZgSelected: (Pair<EasyNavDest, String>) -> Unit) =
    CurrentLazyColumnActivities(rememberLazyListState(), homeData, onZgSelected, isFirst).renderActivities(this)

/**
 * The index is always 0 on this path. The content lambda decides what is drawn with the ExoPlayer
 * and the video.
 */
@Composable
fun LazyItemScope.renderVideo(context: Context, item: MediumVideoVo, content: @Composable (ExoPlayer, MediumVideoVo) -> Unit) =
    CurrentLazyColumnVideo(content, context).renderVideo(this, 0, item)
