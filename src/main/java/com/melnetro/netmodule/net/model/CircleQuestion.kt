/*
 * Mutable question with title, optional image URL and nullable answer list.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CircleQuestion(
    var circleAnswerVOList: List<CircleAnswerVO>?,
    var id: Int,
    var questionImgUrl: String?,
    var questionTitle: String
)
