/*
 * Describes a matched user: account, nickname, picture, id, mobile number and an integer match
 * state.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MatchedUser(
    /**
     *     账号id
     */
    val accountNo: String,

    val activityLoveDo: Any? = null,

    /**
     *     匹配状态
     */
    val loveType: Int,

    /**
     *     昵称
     */
    val nickName: String,

    /**
     *     头像
     */
    val profilePicture: String,

    /**
     *     用户 id
     */
    val userId: Int,

    /**
     *     用户手机号
     */
    val userMobile: String
)
