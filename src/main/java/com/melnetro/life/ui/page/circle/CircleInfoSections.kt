/*
 * Composable entry points for the sections of a circle's lazy list. Each one builds the matching
 * item renderer and runs it in the caller's LazyItemScope. ref() boxes the detail in a new
 * Ref.ObjectRef on every call, so each renderer gets its own holder.
 */
package com.melnetro.life.ui.page.circle

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.CircleDetail
import com.melnetro.netmodule.net.model.MediumVideoVo
import kotlin.jvm.internal.Ref

/** The sections of [CircleInfoPage]'s list, each drawn by its item renderer. */
internal fun CircleDetail.ref() = Ref.ObjectRef<CircleDetail>().also { it.element = this }

@Composable
fun LazyItemScope.CircleRankSection(detail: CircleDetail, onZgSelected: (Pair<EasyNavDest, String>) -> Unit) =
    RankBannerItem(detail.ref(), onZgSelected)(this)

@Composable
fun LazyItemScope.CircleHotClubs(detail: CircleDetail, onZgSelected: (Pair<EasyNavDest, String>) -> Unit) =
    HotClubsItem(detail.ref(), onZgSelected)(this)

@Composable
fun LazyItemScope.CircleActivities(detail: CircleDetail) = with(ActivitiesItemContent(detail.ref())) { activitiesItem() }

/**
 * The video row takes no circle detail. The renderer gets the Context and callback, and videoItem
 * gets the index and the item, which may be null.
 */
@Composable
fun LazyItemScope.CircleVideoItem(index: Int, item: MediumVideoVo?, context: Context, onZgSelected: (Pair<EasyNavDest, String>) -> Unit) =
    with(VideoItemContent(context, onZgSelected)) { videoItem(index, item) }
