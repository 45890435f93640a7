/*
 * Holds a list of community entries together with a type string.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MyCommunityListVO(var myCommunityVOS: List<MyCommunityVOS>, var type: String)
