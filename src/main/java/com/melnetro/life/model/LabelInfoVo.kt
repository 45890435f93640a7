/*
 * A Room row for one label within one circle.
 */
package com.melnetro.life.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity

@Keep
@Entity(tableName = "LabelInfo", primaryKeys = ["labelId", "circleId"])
data class LabelInfoVo @JvmOverloads constructor(
    @ColumnInfo
    var labelId: Int,
    @ColumnInfo
    val labelName: String,
    @ColumnInfo
    val labelType: String? = "",
    @ColumnInfo
    var circleId: Int = 0,
    @ColumnInfo
    @Deprecated("un use")
    var selected: Boolean = false
)
