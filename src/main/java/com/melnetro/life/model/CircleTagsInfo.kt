/*
 * A Room row for one circle's tags, with two label trees that exist only in memory.
 */
package com.melnetro.life.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.JsonElement as ApplyJoinResult

@Keep
@Entity(tableName = "CircleTagsInfo")
data class CircleTagsInfo(
    @PrimaryKey val circleId: Int = 0,
    @ColumnInfo
    var circleAge: String? = null,
    @ColumnInfo
    val circleName: String = "",
    @ColumnInfo
    var labelIds: String = ""){
    /**
     * Ignored fields are not stored, so these are null after loading from Room until code sets
     * them.
     */
    @Ignore
    var personalityLabels:ApplyJoinResult? = null
    @Ignore
    var skillsLabels:ApplyJoinResult? = null
}
