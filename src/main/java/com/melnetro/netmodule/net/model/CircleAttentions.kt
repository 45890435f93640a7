/*
 * Groups banner, capsule, activity, video, followed-user and circle data into one value.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * Only activityList has a default, so every other field must be passed.
 */
@Keep
data class CircleAttentions(
    var activityList: List<ActivityVo>? = null,
    var bannerLinks: String?,
    var bannerStatus: String?,
    var bannerUrl: String?,
    var capsuleLinks: String?,
    var capsuleStatus: String?,
    var capsuleUrl: String?,
    var circleFocusUserBasicListVOS: CircleFocusUserBasicListVOS,
    var myCircleList: MyCircleListAndType,
    var videoList: List<VideoVo>,
)
