/*
 * Holds a focus item whose portrait URL may be null, while its id and title stay mutable.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Focus(
    val focusPortraitUrl: String?,
    var focusId: Int,
    var focusTitle: String
)
