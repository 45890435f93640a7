/*
 * Wraps a map from each string key to a list of strings.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class ActivityCalendarData(
    val dayList: Map<String, List<String>>
)
