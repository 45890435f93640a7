/*
 * Sign-up parameters: account as a string, an integer activity id and a nullable numeric user id.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4ActivitySignUp(
        val accountNo: String, val activityId: Int, val userId: Number?
)
