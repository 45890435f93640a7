/*
 * Mutable data holder for one account's status, nickname, picture, description and nullable fan
 * and post counts.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * Marked deprecated with an empty message, so callers get a warning without any named replacement.
 */
@Deprecated("")
@Keep
data class AttentionOrgInfo(
    var attentionStatus:Int,
    var id:Int,
    var nickName:String,
    var profilePicture:String,
    var userDesc:String,
    var fansCount:Int?,
    var postCount:Int?,

)
