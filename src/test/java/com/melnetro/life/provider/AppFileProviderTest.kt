/*
 * Checks two registrations under Robolectric. The WXEntryActivity component must be exported. A
 * file written in the cache directory must map through FileProvider to a content URI that the
 * content resolver types as image/jpeg.
 */
package com.melnetro.life.provider

import android.app.Application
import android.content.ComponentName
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.melnetro.life.wxapi.WXEntryActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** WeChat's callback activity is registered for the WeChat app; the file provider shares cache files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppFileProviderTest {
    @Test
    fun weChatEntryRegisteredAndCacheFileShared() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(ctx.packageManager.getActivityInfo(ComponentName(ctx, WXEntryActivity::class.java), 0).exported)
        val file = File(ctx.cacheDir, "shot.jpg").apply { writeText("x") }
        val uri = FileProvider.getUriForFile(ctx, "com.melnetro.life.fileprovider", file)
        // The cache directory is served under the cache path segment, so cacheDir/shot.jpg becomes
        // /cache/shot.jpg after the authority.
        assertEquals("content://com.melnetro.life.fileprovider/cache/shot.jpg", uri.toString())
        assertEquals("image/jpeg", ctx.contentResolver.getType(uri))
    }
}
