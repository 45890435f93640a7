/*
 * Immutable request parameters pairing a video id with a user id.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4GetVideoInfo(
    val videoId: Int,
    val userId: Long
)
