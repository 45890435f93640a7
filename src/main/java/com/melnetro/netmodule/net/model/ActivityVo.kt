package com.melnetro.netmodule.net.model

import androidx.annotation.Keep

/**
 * @Description: 活动列表项
 */
@Keep
data class ActivityVo (

    /**地区*/
    val activityArea: String,

    /**活动描述*/
    val activityDesc: String,

    /**活动结束时间*/
    val activityEndTime: String,

    /**活动图片url*/
    val activityImgUrl: String,

    /**活动名称*/
    val activityName: String,

    /**活动主办方*/
    val activityOrganizer: String,

    /**活动地点*/
    val activityPlace: String,

    /**活动开始时间*/
    val activityStartTime: String,

    /**活动类型*/
    val activityType: String,

    /**圈子分类id*/
    val circleCategoryId: Int,

    /**圈子id*/
    val circleId: Int,

    /**活动id*/
    val id: Int,

    /**活动状态*/
    val activityStatus: Int,

    /**地区*/
    val area: String?,

    /**市*/
    val city: String,

    /**省*/
    val province: String,
)
