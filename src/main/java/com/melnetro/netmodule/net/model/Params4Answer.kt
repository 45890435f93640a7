/*
 * Holds five read-only values: answer text, three Int ids, and a user id typed as any Number.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4Answer(
    val answerContent: String,
    val circleCategoryId: Int,
    val circleId: Int,
    val questionId: Int,
    val userId: Number
)
