/*
 * Checks the Room DAOs of ZgDataBase against an empty in-memory database. User rows are inserted,
 * read back through their observing Flow, updated and deleted. Circle tag rows are replaced by a
 * second insert with the same id and then updated. Each read takes only the Flow's first emission,
 * so every assertion sees the table as it stands after the write before it.
 */
package com.melnetro.life.data

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.melnetro.life.data.source.local.ZgDataBase
import com.melnetro.life.model.CircleTagsInfo
import com.melnetro.life.model.UserInfoVo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-written DAOs against an in-memory ZgDataBase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZgDataBaseTest {
    /**
     * allowMainThreadQueries lets the DAO calls run inside runBlocking on the test thread. JUnit
     * builds a new instance for each test, so each test starts with a fresh, empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ZgDataBase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun userInfoSavedUpdatedAndDeleted() = runBlocking {
        val dao = db.userInfoDao()
        dao.insert2(UserInfoVo(accountNo = "a1", nickName = "Ann", age = null, userId = 7))
        dao.insert2(UserInfoVo(accountNo = "a2", nickName = "Bob", userId = 8))
        // The row inserted with userId 7 is found under the string "7". The !! fails the test if
        // the Flow emits null.
        val ann = dao.observeUserById("7").first()!!
        assertEquals("Ann", ann.nickName)
        assertNull(ann.age)

        dao.update(ann.copy(nickName = "Anna"))
        assertEquals("Anna", dao.observeUserById("7").first()!!.nickName)

        dao.deleteByAccount("a1")
        assertNull(dao.observeUserById("7").first())
        assertEquals("Bob", dao.observeUserById("8").first()!!.nickName)
        dao.deleteAll()
        assertNull(dao.observeUserById("8").first())
    }

    @Test
    fun circleTagsReplacedOnInsertAndUpdated() = runBlocking {
        val dao = db.circleTagsDao()
        dao.insertAll(listOf(CircleTagsInfo(3, null, "Run", "1,2")))
        // This insert has the same first field, 3, as the one before it, and only the second row
        // is expected afterwards. So the insert replaces the earlier row; it does not duplicate it
        // or fail.
        dao.insertAll(listOf(CircleTagsInfo(3, "20", "Run", "1,2,5")))
        assertEquals(CircleTagsInfo(3, "20", "Run", "1,2,5"), dao.getCircleTags(3).first())
        dao.update(CircleTagsInfo(3, "25", "Run", "5"))
        assertEquals("5", dao.getCircleTags(3).first()!!.labelIds)
        assertNull(dao.getCircleTags(4).first())
        assertNull(db.labelSelector().select(1, 3))
    }
}
