/*
 * Gson-mapped home data for one circle category: activity, circle, news, focus and video lists,
 * banner and capsule fields, and one JSON element left unparsed.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.google.gson.JsonElement as ApplyJoinResult

@Keep
data class HomeCircleDetail(
    val activityList: List<ActivityVo>,
    val bannerLinks: String?,
    val bannerStatus: String?,
    val bannerUrl: String?,
    val capsuleLinks: String?,
    val capsuleStatus: String?,
    val capsuleUrl: String?,
    val categoryDesc: String,
    val categoryName: String,
    val categoryTitle: String,
    val circleBriefList: List<CircleBrief>,
    val circleFocusHomeDisplay: ApplyJoinResult?,
    val circleNewsList: List<CircleNews>,
    var focusList: List<RankFocusList>,
    val id: Int,
    val videoList: List<MediumVideoVo>? = null
)
