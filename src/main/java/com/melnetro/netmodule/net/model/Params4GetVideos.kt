/*
 * Request parameters for a paged video list; filterType and userId have no defaults, while paging
 * starts at page 1 with 20 items.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4GetVideos(
    /** 筛选类型 */
    val filterType: Int,
    /**
     * 博主用户 （可为空）
     */
    val bloggerUserId:Long?  = null,
    /** 圈子目录id */
    val circleCategoryId: Int? = null,
    /** 圈子id */
    val circleId: Int? = null,
    /** 当前页码 */
    val currPage: Int = 1,
    /** 每页大小 */
    val pageSize: Int = 20,
    /** 当前用户ID */
    val userId: Long,
)
