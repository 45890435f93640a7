/*
 * Holds two mutable Long ids, community and user, both required, with names preserved by @Keep.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4ClubDetail(
    var communityId: Long,
    var userId: Long
)
