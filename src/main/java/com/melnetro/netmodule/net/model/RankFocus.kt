/*
 * Holds one focus entry; its top flag and sort value are typed as strings.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class RankFocus(
    val focusIsTop: String,
    val focusTitle: String,
    val id: Int,
    val sort: String
)
