/*
 * Holds one focus item for home display: its title, lead text, image, id and the users listed
 * under it.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CircleFocusHomeDisplay(
    // 焦点描述
    val focusLead: String,
    // 焦点图
    val focusPortraitUrl: String,
    // 标题
    val focusTitle: String,
    // 焦点id
    val id: Int,
    // 焦点列表
    val userBasicList: List<UserBasic>
)
