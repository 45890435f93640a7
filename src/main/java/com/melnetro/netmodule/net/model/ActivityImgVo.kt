/*
 * Element type of ActivityDetailVo.imgList: account fields plus a nullable imgUrl list.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class ActivityImgVo(
    val accountNo: String,
    val nickName: String,
    val userPicture: String,
    val imgUrl: List<String>?
)
