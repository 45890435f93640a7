/*
 * Paged like-list request; every field has a default, userId being 0 rather than null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4LikeList(
    /** 当前页码 */
    val currPage: Int = 1,
    /** 每页大小 */
    val pageSize: Int = 20,
    /** 用户编号 */
    val accountNo: String? = null,
    val userId: Int? = 0
)
