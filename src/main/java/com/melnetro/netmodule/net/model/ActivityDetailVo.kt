/*
 * Holds one activity's detail fields, with images and organizers nested as lists of ActivityImgVo
 * and ActivityOrgVo. Area, type and both prices are typed Any, and the coordinates are Number, so
 * callers must check and cast them before use.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * Start and end times, imgList and organizeList are nullable, so readers must handle them being
 * absent.
 */
@Keep
data class ActivityDetailVo(
    val activityArea: Any,
    val activityBannerUrl: List<String>,
    val activityDesc: String,
    val activityEndTime: String?,
    val activityImgUrl: String,
    val activityLatitude: Number,
    val activityLongitude: Number,
    val activityName: String,
    val activityOrganizer: String,
    val activityPlace: String,
    val activityStartTime: String?,
    val activityType: Any,
    val area: String,
    val channelType: String,
    val circleId: Int,
    val city: String,
    val deductPrice: Any,
    val id: Int,
    val imgList: List<ActivityImgVo>?,
    val organizeList: List<ActivityOrgVo>?,
    val province: String,
    val scheduledPrice: Any
)
