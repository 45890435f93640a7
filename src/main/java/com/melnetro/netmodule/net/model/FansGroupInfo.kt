/*
 * Read-only group record of seven strings; @Keep keeps its class and members from being removed or
 * renamed by code shrinking.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class FansGroupInfo(
    val faceUrl: String,
    val groupId: String,
    val introduction: String,
    val name: String,
    val notification: String,
    val ownerAccount: String,
    val type: String
)
