/*
 * Stores a circle's names and image URLs as a Room table row keyed by id.
 */
package com.melnetro.netmodule.net.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each annotated field maps to a column with the same name.
 */
@Keep
@Entity(tableName = "CircleBrief")
data class CircleBrief(
    @ColumnInfo
    val circleEngName: String,
    @ColumnInfo
    val circleName: String,
    @ColumnInfo
    val circlePortraitUrl: String,
    @ColumnInfo
    val coverUrl: String,
    @PrimaryKey
    val id: Int
)
