/*
 * Mutable community record whose fields can be reassigned after construction.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Community(
    var communityName: String,
    var communityPortraitUrl: String,
    var id: Int
)
