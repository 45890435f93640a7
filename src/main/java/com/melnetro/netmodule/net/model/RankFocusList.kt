/*
 * Groups focus entries under one integer focus type.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class RankFocusList(
    val focusType: Int,//类型
    val focusList: List<RankFocus>
)
