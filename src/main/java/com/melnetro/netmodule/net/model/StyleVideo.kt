/*
 * Immutable flat record of one video entry with its circle, style, uploader and counts; times and
 * flags such as deleted and isHot stay raw strings.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class StyleVideo(
    val accountNo: String,
    val circleCategoryId: Int,
    val circleId: Int,
    val circleName: String,
    val createTime: String,
    val createdBy: Int,
    val deleted: String,
    val frontUrl: String,
    val id: Int,
    val isHot: String,
    val nickName: String,
    val profilePicture: String,
    val status: String,
    val styleId: Int,
    val styleName: String,
    val title: String,
    val updateTime: String,
    val updatedBy: Int,
    val url: String,
    val userId: Int,
    val watchCount: Int
)
