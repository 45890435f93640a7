/*
 * Mutable record for one circle, whose sort field is Any and so takes any non-null value.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MyCircle(
    var circleName: String,
    var circlePortraitUrl: String,
    var id: Long,
    var circleCategoryId: Int,
    var sort: Any,
)
