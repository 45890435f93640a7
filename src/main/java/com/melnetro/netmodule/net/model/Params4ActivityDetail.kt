/*
 * Request parameters naming one activity and an account, both as strings.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4ActivityDetail(
        val activityId: String, var accountNo: String
)
