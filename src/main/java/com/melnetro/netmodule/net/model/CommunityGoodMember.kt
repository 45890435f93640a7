/*
 * Mutable member summary made of three non-null strings with no defaults.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CommunityGoodMember(
    var nickName: String,
    var profilePicture: String,
    var userDesc: String
)
