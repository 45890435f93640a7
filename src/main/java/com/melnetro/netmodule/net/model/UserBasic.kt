/*
 * Immutable flat record of a user's id, nickname, picture, reply text and creation time.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class UserBasic(
    val createTime: String,
    val id: Int,
    val nickName: String,
    val profilePicture: String,
    val replyContent: String
)
