package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * Kept under minification so field names stay unchanged; neither property accepts null.
 */
@Keep
data class CircleItemData(
    // 父圈子列表
    var circleCategoryList: List<CircleCategory>,
    // 广告语
    var slogan: String
)
