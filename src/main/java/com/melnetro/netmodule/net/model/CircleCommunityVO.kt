/*
 * Has the same fields as CircleCommunityListVO, but as read-only val properties.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CircleCommunityVO(
    val communityList: List<Community>,
    val communityType: Int
)
