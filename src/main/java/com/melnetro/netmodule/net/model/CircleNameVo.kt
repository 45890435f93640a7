/*
 * Immutable pairing of a circle name with its integer id.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class CircleNameVo(
    val circleName: String,
    val id: Int
)
