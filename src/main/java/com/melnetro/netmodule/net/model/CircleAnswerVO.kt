package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * 帖子 回复 评论 评论内容
 * */
@Keep
data class CircleAnswerVO(
    var answerUserId: Long,
    var answerUserNickname:String,
    var answerUserProfilePicture:String,
    var answerContent:String
)
