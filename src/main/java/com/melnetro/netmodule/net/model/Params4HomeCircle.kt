/*
 * Optional filters for a home circle request; both default to null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4HomeCircle(
    val circleCategoryId: Int? = null,
    /** 性别 */
    val sex: Int? = null,
)
