/*
 * Match like request; both user ids are nullable yet default to 0.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4MatchLike(
    /** 左右滑动的用户 */
    val lovedUserId: Long? = 0L,
    /** 当前用户ID */
    val userId: Long? = 0L
)
