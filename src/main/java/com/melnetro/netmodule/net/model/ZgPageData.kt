/*
 * Holds one page of a paged list, with its page counters and a more-pages flag.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * hasMore defaults to currPage < totalPage once at construction, so page 2 of 3 gives true.
 */
@Keep
data class ZgPageData<T>(
    var currPage: Int = 0,
    var list: MutableList<T>,
    var pageSize: Int = 20,
    var totalCount: Int = 0,
    var totalPage: Int = 0,
    var hasMore:Boolean= currPage<totalPage,

    )
