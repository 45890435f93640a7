/*
 * userId and circleName must be given, while circleCategoryId, circleId and attentionStatus
 * default to zero when omitted.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4FocusCircle(
    var userId: Long,
    val circleCategoryId: Int = 0,
    val circleId: Int = 0,
    val circleName: String,
    val attentionStatus: Int = 0
)
