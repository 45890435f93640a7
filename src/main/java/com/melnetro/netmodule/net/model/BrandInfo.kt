/*
 * Immutable record for one news entry, with publishTime kept as an unparsed string.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class BrandInfo(
    val coverUrl: String,
    val id: Int,
    val newsTitle: String,
    val publishTime: String
)
