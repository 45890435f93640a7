/*
 * Holds a circle id, age text and list of label ids; orderNum defaults to 0.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class UpdateTagVo constructor(
    val circleAge: String,
    val circleId: Int,
    val labelId: List<Int>,
    val orderNum: Int = 0
)
