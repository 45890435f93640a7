/*
 * Holds one user's profile as parsed from JSON, where age and birthday stay untyped JSON elements
 * so any value shape there is accepted.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.google.gson.JsonElement as ApplyJoinResult

/**
 * Keeps these property names through shrinking, since Gson matches JSON keys to them by name.
 */
@Keep
data class UserInfo(
    val accountNo: String,
    val age: ApplyJoinResult,
    val area: String,
    val birthday: ApplyJoinResult,
    val city: String,
    val coverImg: Any,
    val major: String,
    val nickName: String,
    val profilePicture: String,
    val school: String,
    val sex: Int,
    val signature: String,
    val userCode: String
)
