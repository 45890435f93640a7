/*
 * Lists the profile fields a dialog can edit; toString returns each one's Chinese display label.
 */
package com.melnetro.life.ui.page.user

enum class DialogType(var displayName: String) {
    HeadShot("头像"), Name("名字"), Signature("个性签名"), Sex("性别"), Age("年龄"),
    City("城市"), Horoscope("星座"), Mbti("MBTI"), Major("专业"), CircleTag("圈子标签"),
    StyleTag("风格标签"), Cover("封面");

    override fun toString(): String {
        return displayName
    }
}
