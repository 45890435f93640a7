package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * 关注的圈子机构
 * */
@Keep
data class CircleAttentionOrgInfo(
    var attentionStatus: Int = 0,
    var id: Int=0,
    var circleCategoryId: Int = 0,
    var circleName: String = "",
    var circlePortraitUrl: String = "",
    var circleDesc: String = "",
    var fansCount: Int? = 0
)
