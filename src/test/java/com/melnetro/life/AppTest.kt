package com.melnetro.life

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.test.core.app.ApplicationProvider
import backend.TestBackend
import com.google.gson.JsonParser
import com.melnetro.life.utils.SpDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppComponent

/** App.onCreate as the platform runs it: Hilt_App builds the component, then the category fetch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppTest {
    @Test
    fun onCreateStoresCategoriesFromBackend() {
        // Started before the app so the category fetch in onCreate has a server to reach; it is
        // stopped in finally even when an assertion fails.
        val server = TestBackend.start()
        try {
            SpDataStore.init(ApplicationProvider.getApplicationContext())
            runBlocking { SpDataStore.clear() }
            val app = App()
            // attachBaseContext is protected, so it is called by reflection to give the app the
            // base context the platform attaches before onCreate.
            ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
                .apply { isAccessible = true }.invoke(app, ApplicationProvider.getApplicationContext<Application>())
            app.onCreate()
            assertTrue(app.generatedComponent() is AppComponent)

            var json = ""
            // The fetch can finish after onCreate returns, so the stored JSON is polled up to 100
            // times, 100 ms apart (about 10 seconds).
            for (i in 0 until 100) {
                json = GlobalUtil.getCircleCategoryJson()
                if (json.isNotEmpty()) break
                Thread.sleep(100)
            }
            val list = JsonParser.parseString(json).asJsonArray.map { it.asJsonObject }
            assertTrue(list.size > 1)
            // only the category with id 1 is stored dark
            list.forEach { assertEquals(it["id"].asInt == 1, it["dark"].asBoolean) }
        } finally {
            server.stop()
        }
    }
}
