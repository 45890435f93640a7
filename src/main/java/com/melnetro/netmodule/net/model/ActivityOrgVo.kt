/*
 * Holds one organize record with text fields, counts, a status code and a flag, while
 * organizeLabels stays a raw Gson JsonElement under the ApplyJoinResult alias.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.google.gson.JsonElement as ApplyJoinResult

/**
 * Only organizeLabels is declared nullable, and every other field is non-null.
 */
@Keep
data class ActivityOrgVo(
    val accountNo: String,
    val flag: Boolean,
    val id: Int,
    val nickName: String,
    val organizeAccountNo: String,
    val organizeCity: String,
    val organizeDesc: String,
    val organizeEndTime: String,
    val organizeLabels: ApplyJoinResult?,
    val organizeNickName: String,
    val organizePicture: String,
    val organizePlace: String,
    val organizeStartTime: String,
    val organizeStatus: Int,
    val organizeUserCount: Int,
    val userJoinCount: Int,
    val userPicture: String
)
