/*
 * Holds one community's name, portrait URL and numeric id.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MyCommunityVOS(var communityName: String, var communityPortraitUrl: String, var id: Long)
