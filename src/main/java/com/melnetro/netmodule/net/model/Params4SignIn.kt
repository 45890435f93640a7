/*
 * Sign-in parameters pairing a mobile number with its verification code; unionId may be null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4SignIn(
    var userMobile: String,
    var verificationCode: String,
    var unionId: String? = null
)
