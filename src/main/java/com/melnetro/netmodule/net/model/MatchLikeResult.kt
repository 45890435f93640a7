/*
 * Carries the same like fields as LikeResultData, except all text is non-null and lovedUserId is a
 * Long.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MatchLikeResult (
    val accountNo:String,
    val lovedAccountNo: String,
    //被喜欢的用户的昵称
    val lovedNickName:String,
    val lovedProfilePicture:String,
    val lovedUserId:Long,
    val nickName:String,
    val profilePicture: String,
    val status: Int,
    //用户id
    val userId: Int,
)
