/*
 * Holds one video's details immutably: author, circle, counters, Int-typed flags, a VideoLabel
 * list and nullable recommended styles.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * Keep blocks shrinking from renaming fields; styleId is Any, so callers must check its runtime
 * type.
 */
@Keep
data class VideoDetailVO(
    val circleId: Int,
    val circleName: String,
    val collectCount: Int,
    val commentCount: Int,
    val createTime: String,
    val frontUrl: String, // 视频封面
    val groupId: String,
    val id: Int,
    val isAttention: Int,
    val isCollect: Int,
    val isInCircle: Int, // 是否拥有圈子
    val isPraise: Int,
    val labelList: List<VideoLabel>,
    val nickName: String,
    val praiseCount: Int,
    val profilePicture: String,
    val recommendStyleList: List<RecommendStyleListVo>?,
    val styleId: Any, // 穿搭id
    val styleName: String?, // 穿搭name
    val title: String,
    val url: String,
    val userId: Int,
    val watchCount: Int
)
