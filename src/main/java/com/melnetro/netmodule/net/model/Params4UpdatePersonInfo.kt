/*
 * Carries a profile update keyed by accountNo; every other field defaults to null, or to an empty
 * tag list, so a caller sets only what it changes.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class Params4UpdatePersonInfo(
    var accountNo: String,
    var age: String? = null,
    var area: String? = null,   //区域
    var birthday: String? = null,   //生日时间
    var province: String? = null,
    var city: String? = null,
    var major: String? = null,  //专业
    var nickName: String? = null,
    var profilePicture: String? = null, //头像
    var school: String? = null, //学校
    var sex: Int? = null,   //性别
    var signature: String? = null,  //签名
    var constellation: String? = null,  //星座
    var characterType: String? = null, //性格
    var coverImg: String?=null,
    var circleLabels: List<UpdateTagVo> = emptyList(),  //个人标签
    var characterIds: List<Int>?=null
)
