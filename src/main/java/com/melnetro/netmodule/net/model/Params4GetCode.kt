/*
 * Wraps one mutable userMobile string, with no default value and no checks on its content.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4GetCode(
    var userMobile: String
)
