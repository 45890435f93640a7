/*
 * Holds a single optional category id defaulting to null, so a no-argument instance can be built.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4CircleNameList(
    val circleCategoryId: Int? = null
)
