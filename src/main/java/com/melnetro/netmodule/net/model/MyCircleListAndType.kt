/*
 * Pairs a nullable list of MyCircle entries with a type string.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class MyCircleListAndType(
    var myCircleList: MutableList<MyCircle>?,
    var type: String,
)
