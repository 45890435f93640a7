/*
 * Renders the activity part of a followed-circle entry. When the success result carries an
 * activity list, its first three entries go to MyActivities. onItemClick handles item selection,
 * and a CircleFollowOpenActivityList built from it handles the more action. A null list draws
 * nothing.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melnetro.life.ui.EasyNavDest
import com.melnetro.netmodule.net.model.ActivityVo
import com.melnetro.netmodule.net.model.CircleAttentions

import kotlin.Pair
import kotlin.Unit

import unnamed.SuccessResult

/**
 * 圈子活动列表渲染
 */
    /**
     * 渲染圈子活动列表
     */
    @Composable
    fun LazyItemScope.renderActivityList(
        result: SuccessResult<CircleAttentions>,
        onItemClick: ((Pair<EasyNavDest, String>) -> Unit)
    ) {
        //活动
        if (result.data().activityList != null) {
            val activityList: List<ActivityVo> = result.data().activityList!!
            // take(3) gives fewer entries for a shorter list and an empty list for an empty one,
            // so MyActivities still runs in both cases.
            val firstThree = activityList.take(3)
            // onMore is remembered per onItemClick, so a new CircleFollowOpenActivityList is built
            // only when the callback changes.
            MyActivities(
                list = firstThree,
                onMoreClick = remember(onItemClick) { CircleFollowOpenActivityList(onItemClick)::onClick },
                onZgSelected = onItemClick
            ) {
            }
        }
    }
