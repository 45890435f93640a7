package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.google.gson.JsonElement as ApplyJoinResult

@Keep
data class Record(
    val accountNo: String,
    val activityLoveDo: ApplyJoinResult,
    val loveType: Int,
    val nickName: String,
    val profilePicture: String,
    val userId: Long,
    val userMobile: String,
    val userImgList: ApplyJoinResult
)
