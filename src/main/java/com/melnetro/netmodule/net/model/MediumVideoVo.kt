/*
 * Immutable record for one video item, holding its circle, author and media address fields.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MediumVideoVo(
    val circleCategoryId: Int,
    val circleId: Int,
    val circleName: String,
    val createTime: String,
    val frontUrl: String,
    val id: Int,
    val isPraise: String,
    val nickName: String,
    val profilePicture: String,
    val styleId: Any?,
    val styleName: String,
    val title: String,
    val url: String,
    val userId: Int
)
