/*
 * Holds three mutable counts, each zero by default, so an empty instance is valid.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class FellowInfo(
    var fellowUserCount: Int = 0,
    var associationCount: Int = 0,
    var fansCount: Int = 0
)
