/*
 * Room entity for the "UserInfo" table, one row per accountNo primary key, with profilePicture
 * stored under the column name "avatar". Every constructor parameter has a default, so
 * @JvmOverloads gives Java callers shorter constructors. The three @Ignore properties in the body
 * are never written to the table.
 */
package com.melnetro.life.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * 用户信息数据类
 **/
@Keep
@Entity(tableName = "UserInfo")
data class UserInfoVo @JvmOverloads constructor(
    /**
     * 手机号
     */
    @ColumnInfo val userMobile: String = "",
    /**
     * 账号
     */
    @ColumnInfo @PrimaryKey val accountNo: String = "",
    /**
     * 年龄
     */
    @ColumnInfo val age: Int? = 0,
    /**
     * 所在区
     */
    @ColumnInfo val area: String = "",
    /**
     * 我关注的用户数
     */
    @ColumnInfo val associationCount: Int = 0,
    /**
     * 生日
     */
    @ColumnInfo val birthday: String = "",
    /**
     * 性格
     */
    @ColumnInfo val characterType: String? = "",
    /**
     * 所在城市
     */
    @ColumnInfo val city: String = "",
    /**
     * 星座
     */
    @ColumnInfo val constellation: String? = "",
    /**
     * 个人页背景图
     */
    @ColumnInfo val coverImg: String? = "",
    /**
     * 粉丝数
     */
    @ColumnInfo val fansCount: Int = 0,
    /**
     * 同学数
     */
    @ColumnInfo val fellowUserCount: Int = 0,
    /**
     * true就是X触
     */
    @ColumnInfo val isBlogger: Boolean = false,
    @ColumnInfo val isCommunity: Boolean = false,
    /**
     * 专业
     */
    @ColumnInfo val major: String? = "",
    /**
     * 昵称
     */
    @ColumnInfo val nickName: String = "",
    /**
     * 头像
     */
    @ColumnInfo(name = "avatar") val profilePicture: String = "",
    /**
     * 所在省份
     */
    @ColumnInfo val province: String? = "",
    /**
     * 学校
     */
    @ColumnInfo val school: String = "",
    /**
     * 性别
     */
    @ColumnInfo val sex: Int = 0,
    /**
     * 用户简介
     */
    @ColumnInfo val signature: String = "",
    /**
     * 用户code
     */
    @ColumnInfo val userCode: String = "",
    /**
     * 用户id
     */
    @ColumnInfo val userId: Long = 0,
) {
    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode, toString
     * and copy; a copied instance starts again at null.
     */
    @Ignore
    var imgList: List<String>? = null

    /**
     * 用户圈子信息
     */
    @Ignore
    var circleInfo: List<CircleTagsInfo>? = null

    /**
     * Unlike imgList and circleInfo, this starts as an empty list rather than null. It is kept
     * apart from the persisted characterType string.
     */
    @Ignore
    var characterList: List<String>? = emptyList()
}
