/*
 * Request parameters for a paged list query; paging starts at 1 and the category filter is
 * optional.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4OrgList(
    var userId: Long?,
    val circleCategoryId: Int? = null,
    val currPage: Int = 1
)
