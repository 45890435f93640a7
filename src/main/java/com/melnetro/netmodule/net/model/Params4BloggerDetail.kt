/*
 * Pairs a blog id with a user id, both required Long values, kept unrenamed by @Keep.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4BloggerDetail(
    val blogId: Long,
    val userId: Long
)
