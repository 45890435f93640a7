/*
 * Holds fixed comment text with mutable user and video ids; @Keep stops shrinkers renaming them.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4AddComment(
    val comment: String,
    var userId: Long,
    var videoId: Int
)
