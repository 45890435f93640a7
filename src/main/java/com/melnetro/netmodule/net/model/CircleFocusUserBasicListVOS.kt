/*
 * Groups a list of Focus entries under a type string.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CircleFocusUserBasicListVOS(
    // 列表
    var focusList: List<Focus>,
    // 类型
    var type: String
)
