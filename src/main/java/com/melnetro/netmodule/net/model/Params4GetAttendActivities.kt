/*
 * Pairs a required userId with a page number that defaults to the first page.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4GetAttendActivities(
    val userId: Long,
    /** 当前页码 */
    val currPage: Int = 1
)
