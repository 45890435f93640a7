/*
 * Holds one activity entry: text fields and an id, an optional nested ActivityOrgVo, and
 * organizeList as an unparsed Gson JsonElement under the ApplyJoinResult alias.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.google.gson.JsonElement as ApplyJoinResult

@Keep
data class ActivityListItemVo(
    val activityArea: String,
    val activityBannerUrlList: List<String>?,
    val activityDesc: String,
    val activityEndTime: String,
    val activityImgUrl: String?,
    val activityName: String,
    val activityOrganizer: String,
    val activityOrganizerValue: String,
    val activityPlace: String,
    val activityStartTime: String,
    val activityType: String,
    val id: Int,
    val organizeList: ApplyJoinResult,
    val activityOrgVo: ActivityOrgVo?
)
