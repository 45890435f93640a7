/*
 * Mutable Gson model of one knowledge entry and its circle, where sort is typed Any? so any JSON
 * value fits.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class KnowledgeVo(
    var circleId: Int,
    var id: Long,
    var knowledgeTitle: String?,
    var knowledgeEngTitle: String?,
    var knowledgePortraitUrl: String?,
    var knowledgeType: String?,
    var sort: Any?,
    var circleName: String?,
    var circlePortraitUrl: String?
)
