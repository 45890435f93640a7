/*
 * Holds one blogger's profile. fansGroupList stays an untyped Gson JsonElement through the import
 * alias, and flag is the only mutable field.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.google.gson.JsonElement as ApplyJoinResult

@Keep
data class BloggerDetail(
    val accountNo: String,
    val userId: Long,
    var flag: Boolean,
    val activityList: List<ActivityVo>?,
    val area: String,
    val circleFocusList: List<Focus>,
    val city: String,
    val province: String,
    val fansCount: Int,
    val fansGroupList: ApplyJoinResult?,
    val fellowUserCount: Int,
    val nickName: String,
    val profilePicture: String?,
    val sex: Int,
    val statusCount: Int
)
