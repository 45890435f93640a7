/*
 * Request parameters for fetching tags; only circleId must be passed, though it may be null.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

@Keep
data class Params4GetTags(
    /** 路线id */
    var circleId : Int?,
    /** 路线名称 */
    var circleName : String?=null,
    /** 行者类型 */
    var labelType : String?=null
)
