/*
 * Names a communityId, with paging defaulting to page 1 of 20 and isAll set to 0.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4GetClubPhotos(
    val communityId: Int,
    val currPage: Int = 1,
    val pageSize: Int = 20,
    val isAll: Int = 0
)
