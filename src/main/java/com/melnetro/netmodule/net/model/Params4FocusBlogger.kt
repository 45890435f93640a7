/*
 * userId is required, while bloggerUserId (any Number) and attentionStatus both default to zero.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4FocusBlogger(
    var userId: Long,
    val bloggerUserId: Number = 0,
    val attentionStatus: Int = 0,
)
