/*
 * Mutable record of a group's attention status, name, portrait, description and fan and post
 * counts.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class ClubAttentionOrgInfo(var attentionStatus: Int,//关注状态
                                var id: Int,//关注组织id
                                var communityName: String,//小组名称
                                var communityPortraitUrl: String,//小组头像
                                var communityDesc: String,//小组简介
                                var fansCount: Int,//粉丝数
                                var postCount: Int//帖子数
)
