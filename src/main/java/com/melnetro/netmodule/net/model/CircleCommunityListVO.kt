/*
 * Pairs a list of communities with an integer type code.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CircleCommunityListVO(
    var communityList: List<Community>,
    var communityType: Int
)
