/*
 * Wraps one user id, which may be null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4UserId(
    var userId: Long?
)
