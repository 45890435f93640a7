/*
 * Pairs a required user id with an account number; neither may be null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class ParamsWithId(
    var userId: Long,
    var accountNo: String
)
