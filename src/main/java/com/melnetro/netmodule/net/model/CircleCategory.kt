/*
 * Holds a category name and id; dark defaults to true only when id is 1.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CircleCategory(
    var categoryName: String,
    var id: Int,
    var dark: Boolean? = id == 1
)
