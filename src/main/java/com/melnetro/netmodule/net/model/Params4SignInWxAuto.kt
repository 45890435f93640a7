/*
 * Parameters for WeChat automatic sign-in; code is the only non-null field and defaults to an
 * empty string.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4SignInWxAuto(
    var code: String = "",
    var loginCode: String? = null,
    var nickName: String? = null,
    var openId: String? = null,//微信唯一标识
    var profilePicture: String? = null,
    var sex: String? = null,
    var token: String? = null
)
