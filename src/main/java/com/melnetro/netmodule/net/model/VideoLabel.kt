/*
 * Items of VideoDetailVO.labelList; each ties a label to a video by videoId, with audit fields.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class VideoLabel(
    val createTime: String,
    val createdBy: Int,
    val deleted: String,
    val id: Int,
    val labelId: Int,
    val labelName: String,
    val updateTime: String,
    val updatedBy: Int,
    val videoId: Int
)
