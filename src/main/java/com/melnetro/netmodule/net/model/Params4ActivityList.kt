/*
 * Activity list query parameters; every field is optional, and accountNo defaults to 0 rather than
 * null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4ActivityList(
        val activityDate: String? = null, var circleId: Int? = null, val accountNo: Long? = 0
        , val province: String? = null, val city: String? = null, val area: String? = null
)
