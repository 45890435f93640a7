/*
 * Holds one club's fields as mutable properties; the nullable lists and the fansCount typed Any?
 * leave callers to handle missing or loosely typed values.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class ClubDetail(
    var activityList: List<ActivityVo>?,
    var attentionStatus: Int,
    var communityDesc: String,
    var communityHeadPhotoUrl: String,
    var communityImgList: List<String>?,
    var communityManagerVO: CommunityManagerVO?,
    var communityName: String,
    var communityPortraitUrl: String,
    var fansCount: Any?,
    var id: Long,
    var circleId: Long,
    var groupId: String?,
    var userList: List<String>? = listOf(),
)
