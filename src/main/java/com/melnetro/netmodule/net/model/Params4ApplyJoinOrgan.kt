/*
 * Holds organize text and an Int id; the user id is the only field that may be null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4ApplyJoinOrgan(
    val organizeDesc: String,
    val organizeId: Int,
    val userId: Long?
)
