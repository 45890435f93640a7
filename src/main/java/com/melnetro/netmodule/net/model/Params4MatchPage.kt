/*
 * Paged match request parameters; only activityId and circleIds default to null, the rest to 0,
 * page 1 or size 20.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4MatchPage(
    /** 路线活动id */
    val activityId: Int? = null,
    /** 圈子ids */
    val circleIds: List<Int>? = null,
    /** 筛选类型 */
    val filterType: Int = 0,
    /** 当前页码 */
    val currPage: Int = 1,
    /** 每页大小 */
    val pageSize: Int = 20,
    /** 当前用户ID */
    val userId: Long = 0L,
)
