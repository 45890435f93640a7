/*
 * Holds one comment with author name, picture and ids; every field is read-only.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CommentVo(
    val comment: String,
    val createTime: String,
    val id: Int,
    val nickName: String,
    val profilePicture: String,
    val userId: Int,
    val videoId: Int
)
