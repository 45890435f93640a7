/*
 * Request parameters for an activity calendar; area and type default to null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4ActivityCalendar(
        val activityDate: String, val accountNo: Long, val activityArea: String? = null, var activityType: String? = null
)
