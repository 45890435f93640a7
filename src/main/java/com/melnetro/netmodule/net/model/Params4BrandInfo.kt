/*
 * Holds a mutable circle id that may be null, plus a publish time kept as a plain String.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4BrandInfo(
    var circleId: Int?,
    var publishTime: String
)
