/*
 * Carries one recommended style: its id, name and list of StyleVideo entries.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class RecommendStyleListVo(
    val styleId: Int,
    val styleName: String,
    val styleVideoList: List<StyleVideo>
)
