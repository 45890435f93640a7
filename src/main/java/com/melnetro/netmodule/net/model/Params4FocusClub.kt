/*
 * communityId accepts any Number, attentionStatus defaults to zero, and userId must be given.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4FocusClub(
    val communityId: Number,
    val attentionStatus: Int = 0,
    var userId: Long,
)
