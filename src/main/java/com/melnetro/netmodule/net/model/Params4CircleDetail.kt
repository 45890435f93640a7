/*
 * Only userId must be given; the category id defaults to null, the circle id to 0 and both
 * coordinates to 0.0.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4CircleDetail(
    val circleCategoryId: Int? = null,
    val circleId: Int = 0,
    val userLatitude: Double = 0.0,
    val userLongitude: Double = 0.0,
    val userId: Long
)
