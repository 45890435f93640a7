/*
 * Groups banner and capsule link, status and URL strings with community lists, while activityList
 * stays a raw Gson JsonElement, imported under the ApplyJoinResult alias, so its structure is not
 * fixed.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.google.gson.JsonElement as ApplyJoinResult

@Keep
data class ClubAttentions(
    var activityList: ApplyJoinResult,
    var bannerLinks: String?,
    var bannerStatus: String?,
    var bannerUrl: String?,
    var capsuleLinks: String?,
    var capsuleStatus: String?,
    var capsuleUrl: String?,
    var circleCommunityVO: List<CircleCommunityListVO>,
    var myCommunityListVO: MyCommunityListVO
)
