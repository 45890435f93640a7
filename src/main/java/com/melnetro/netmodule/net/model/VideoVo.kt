/*
 * Immutable circle entry with names, portrait url, id and sort value, marked deprecated.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Deprecated("use Med ViedoVO")
@Keep
data class VideoVo(
    val circleEngName: String,
    val circleName: String,
    val circlePortraitUrl: String,
    val id: Int,
    val sort: Int,
)
