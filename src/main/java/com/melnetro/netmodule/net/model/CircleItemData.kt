/*
 * Holds parent circle categories with a slogan and adds display helpers. They cover activity
 * sign-up state and its label, and one-line user summaries joined by a full-width bar. They also
 * map ranking indexes to names, build a time range string and convert circle and club follow info
 * into AttentionOrgInfo.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import com.melnetro.life.model.UserInfoVo
import unnamed.SexFormatter
import unnamed.formatDateTime

@Keep
data class CircleItemData(
    // 父圈子列表
    var circleCategoryList: List<CircleCategory>,
    // 广告语
    var slogan: String
)

/**
 * True only while the join count is below the limit and flag is false. For example, 9 of 10 joined
 * with flag false gives true.
 */
val ActivityOrgVo.isRegistrable: Boolean
    get() {
        return userJoinCount < organizeUserCount && !flag
    }

/**
 * flag is checked first, so a signed-up user sees that label even when the activity is full. The
 * full label needs the two counts to be exactly equal.
 */
val ActivityOrgVo.signUpStatusText: String
    get() {
        // flag 为 true 表示已报名
        return if (flag) {
            "已报名"
        } else if (organizeUserCount == userJoinCount) {
            "名额已满"
        } else {
            "我要报名"
        }
    }

/**
 * A separator goes before a part only when earlier text exists. So empty sex text, age 25 and a
 * constellation give 25岁｜constellation. When nothing is added, isMe picks an edit-profile prompt
 * over the no-info label.
 */
fun UserInfoVo.buildUserSummary(isMe:Boolean): String {
    val sbSummary = StringBuilder()
    sbSummary.append(SexFormatter.format(sex))
    // 年龄为 null 或 0 时不展示
    if (age != null && age?.toInt() != 0) {
        if (sbSummary.isNotEmpty()) {
            sbSummary.append("｜")
        }
        sbSummary.append("$age" + "岁")
    }
    if (constellation?.isNotEmpty() == true) {
        if (sbSummary.isNotEmpty()) {
            sbSummary.append("｜")
        }
        sbSummary.append(constellation)
    }
    if (characterType?.isNotEmpty() == true) {
        if (sbSummary.isNotEmpty()) {
            sbSummary.append("｜")
        }
        sbSummary.append(characterType)
    }

    return if (sbSummary.toString().isNotEmpty()) {
        sbSummary.toString()
    } else if (isMe) {
        "编辑资料，展示个性的自己"
    } else {
        "暂无信息"
    }
}

fun UserInfo.buildUserBrief(): String {
    val sbSummary = StringBuilder()
    sbSummary.append(SexFormatter.format(sex))
    // age is tested through asString, so a value of "0" or an empty string is skipped.
    if (age != null && age.asString != "0" && age.asString != "") {
        if (sbSummary.isNotEmpty()) {
            sbSummary.append("｜")
        }
        sbSummary.append("$age" + "岁")
    }

    val summary = sbSummary.toString()
    return if (summary.isEmpty()) {
        "暂无信息"
    } else {
        summary
    }
}

/**
 * Types 0 to 3 map to named lists; any other value gets the new-list name.
 */
fun Int.getRankingListName(): String {
    return when (this) {
        0 -> "热点榜单";
        1 -> "话题榜单";
        2 -> "商品榜单"
        3 -> "品牌榜单";
        else -> "新榜单"
    }
}

@Keep
fun showTime(start: Long, end: Long): String {
    return formatDateTime(start) + " 至 " + formatDateTime(end)
}

@Keep
fun CircleAttentionOrgInfo.toOrgInfo() = AttentionOrgInfo(
    attentionStatus,
    id,
    circleName,
    circlePortraitUrl,
    circleDesc,
    fansCount,
    0
)

/**
 * Club info passes its postCount through, while circle info always passes 0 in that position.
 */
@Keep
fun ClubAttentionOrgInfo.toOrgInfo() = AttentionOrgInfo(
    attentionStatus,
    id,
    communityName,
    communityPortraitUrl,
    communityDesc,
    fansCount,
    postCount
)
