/*
 * Names a required videoId, with mutable paging that defaults to page 1 and 20 per page.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4GetComments(
    val videoId: Int,
    var currPage: Int = 1,
    var pageSize: Int = 20
)
