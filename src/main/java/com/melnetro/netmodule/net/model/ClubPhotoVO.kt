/*
 * Pairs an image URL with its creation time string, both non-null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class ClubPhotoVO(
    val createTime: String,
    val imgUrl: String
)
