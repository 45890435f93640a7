/*
 * Needs a user id; both coordinates are mutable and fall back to 0.0 when left out.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4Clubs(
    var userId: Long,
    var userLatitude: Double = 0.0,
    var userLongitude: Double = 0.0
)
