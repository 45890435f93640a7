/*
 * Converts the text-only stored profile proto into UserInfoVo, parsing the numeric fields and
 * copying the text fields unchanged.
 */
package unnamed

import com.melnetro.life.model.UserInfoProto
import com.melnetro.life.model.UserInfoVo

/** The stored profile (proto, all text) as the view type; counts that are not numbers read 0. */
object UserInfoMapper {
    /**
     * Counts fall back to 0 and userId to 0L when the text isn't a number (e.g. "" or "12a" give
     * 0), but age stays null, so callers can tell a missing age from zero.
     */
    fun toUserInfoVo(info: UserInfoProto.UserInfo): UserInfoVo = UserInfoVo(
        userMobile = info.userMobile,
        accountNo = info.accountNo,
        age = info.age.toIntOrNull(),
        area = info.area,
        associationCount = info.associationCount.toIntOrNull() ?: 0,
        birthday = info.birthday,
        characterType = info.characterType,
        city = info.city,
        constellation = info.constellation,
        coverImg = info.coverImg,
        fansCount = info.fansCount.toIntOrNull() ?: 0,
        fellowUserCount = info.fellowUserCount.toIntOrNull() ?: 0,
        isBlogger = info.isBlogger,
        isCommunity = info.isCommunity,
        major = info.major,
        nickName = info.nickName,
        profilePicture = info.profilePicture,
        province = info.province,
        school = info.school,
        sex = info.sex,
        signature = info.signature,
        userCode = info.userCode,
        userId = info.userId.toLongOrNull() ?: 0L,
    )
}
