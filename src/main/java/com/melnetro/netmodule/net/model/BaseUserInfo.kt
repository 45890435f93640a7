/*
 * Holds a user's profile as read-only values; every field is non-null, so each must be supplied
 * when an instance is built.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class BaseUserInfo(
    val accountNo: String,
    val age: Int,
    val area: String,
    val birthday: String,
    val city: String,
    val coverImg: String,
    val major: String,
    val nickName: String,
    val profilePicture: String,
    val school: String,
    val sex: Int,
    val signature: String,
    val userCode: String
)
