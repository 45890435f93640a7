/*
 * Checks both local stores. SpDataStore values written through PrefKeys read back through
 * GlobalUtil with their types, and logout empties the token but keeps the circle category list.
 * ProtoDataStore saves a full profile, and later setters change single fields. Each store is
 * initialised with the application context before use.
 */
package com.melnetro.life.utils

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.melnetro.life.GlobalUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.PrefKeys

/** SpDataStore with PrefKeys, and the proto store of the user profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoresTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun prefsKeepTypeAndLogoutKeepsCategories() = runBlocking {
        SpDataStore.init(ctx)
        SpDataStore.setSync(PrefKeys.latitudeKey, 31.5)
        SpDataStore.set(PrefKeys.tokenKey, "t-1")
        SpDataStore.set(PrefKeys.circleCategoryListKey, "[{\"id\":1}]")
        // A delta of 0.0 requires the exact Double that setSync wrote.
        assertEquals(31.5, GlobalUtil.latitude, 0.0)
        assertEquals("t-1", SpDataStore.get(PrefKeys.tokenKey(), "").first())

        GlobalUtil.logout()
        assertEquals("", GlobalUtil.getToken())
        assertEquals("[{\"id\":1}]", GlobalUtil.getCircleCategoryJson())
    }

    @Test
    fun userProfileRoundTrip() = runBlocking {
        ProtoDataStore.initDataStore(ctx)
        ProtoDataStore.updateUserInfo("a1", "20", "Xuhui", "2000-01-01", "Shanghai", "CS", "Ann", "p.png", "FDU",
            2, "hi", "u1", "1", "2", "3", "c.png", "INTJ", "Leo", true, false, "SH", "7", "x,y", "[]")
        ProtoDataStore.setNickName("Anna")
        // The triple's null second element leaves city empty, and its third element becomes area;
        // fields from updateUserInfo such as characterType, the blogger flag and userId stay as
        // set.
        ProtoDataStore.setCity(Triple("SH", null, "Minhang"))
        val user = ProtoDataStore.getUserInfo().first()
        assertEquals("Anna", user.nickName)
        assertEquals("", user.city)
        assertEquals("Minhang", user.area)
        assertEquals("INTJ", user.characterType)
        assertEquals(true, user.isBlogger)
        assertEquals("7", user.userId)
    }
}
