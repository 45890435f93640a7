/*
 * Immutable news entry holding a string id and a title.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CircleNews(
    /** 新闻id */
    val newsId: String,
    /** 新闻标题 */
    val newsTitle: String
)
