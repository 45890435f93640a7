/*
 * Manager profile with good-member entries; userLabel is untyped Any?, while the member list and
 * id may be null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CommunityManagerVO(
    var userLabel: Any?,
    var communityGoodMemberList: List<CommunityGoodMember>?,
    var id: Long?,
    var nickName: String,
    var profilePicture: String,
    var userDesc: String
)
