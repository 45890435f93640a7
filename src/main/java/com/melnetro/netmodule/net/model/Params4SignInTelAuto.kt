/*
 * Parameters for automatic sign-in; code and umAppkey are both required, non-null strings.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4SignInTelAuto(var code: String, var umAppkey: String)
