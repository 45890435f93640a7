/*
 * Holds one circle's detail data: profile fields, follow status, counts, and its activity,
 * knowledge, community and focus lists. @Keep stops code shrinking from stripping or renaming the
 * class.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * videoPage defaults to 1 when the constructor is not given a value. postCount and sort are typed
 * Any, so readers must check their runtime type.
 */
@Keep
data class CircleDetail(
    var activityList: List<ActivityVo>?,
    var attentionStatus: Int,
    var circleCategoryId: Int,

    var circleCommunityVO: List<CircleCommunityListVO>,

    var circleDesc: String,
    var circleHeadPhotoUrl: String?,
    var circleName: String,
    var circlePortraitUrl: String,
    var circleQuestion: CircleQuestion?,
    var fansCount: Int,
    var id: Int,
    var knowledgeList: List<KnowledgeVo>?,
    var postCount: Any,
    var sort: Any?,
    var videoPage: Int= 1,
    var focusList: List<RankFocusList>,
)
