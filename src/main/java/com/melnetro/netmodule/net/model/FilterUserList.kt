/*
 * Holds one page of Record entries with its paging fields; entries in records and orders may be
 * null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class FilterUserList(
    val current: Int,
    val hitCount: Boolean,
    val optimizeCountSql: Boolean,
    val orders: List<Any?>,
    val pages: Int,
    val records: List<Record?>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
