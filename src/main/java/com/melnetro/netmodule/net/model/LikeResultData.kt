/*
 * Holds a like between two users: each side's account, nickname, picture and id, plus a status;
 * text may be null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class LikeResultData(
    val accountNo: String?,
    val lovedAccountNo: String?,
    val lovedNickName: String?,
    val lovedProfilePicture: String?,
    val nickName: String?,
    val profilePicture: String?,
    val lovedUserId: Int,
    val status: Int,
    val userId: Int
)
