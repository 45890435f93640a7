/*
 * Pairs one user's details with a mutable list of circle tags.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.melnetro.life.model.CircleTagsInfo

@Keep
data class MatchUserInfo(val circleInfos: MutableList<CircleTagsInfo>,val userInfo:UserInfo)
