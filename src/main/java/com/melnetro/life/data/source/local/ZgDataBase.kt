/*
 * Declares the Room database with four entity tables at schema version 1 and no exported schema
 * file; each abstract accessor returns a DAO whose implementation Room generates.
 */
package com.melnetro.life.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.melnetro.life.model.CircleTagsInfo
import com.melnetro.life.model.LabelInfoVo
import com.melnetro.life.model.UserInfoVo
import com.melnetro.netmodule.net.model.CircleBrief
import unnamed.CircleBriefDao
import unnamed.CircleTagsDao
import unnamed.ExtraDao
import unnamed.UserInfoDao

@Database(
    entities = [CircleBrief::class, UserInfoVo::class, LabelInfoVo::class, CircleTagsInfo::class],
    version = 1,
    exportSchema = false
)
abstract class ZgDataBase : RoomDatabase() {
    abstract fun userInfoDao(): UserInfoDao
    abstract fun circleTagsDao(): CircleTagsDao

    abstract fun circleBriefDao(): CircleBriefDao

    abstract fun labelSelector(): ExtraDao
}
