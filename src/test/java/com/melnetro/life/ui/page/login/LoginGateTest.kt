package com.melnetro.life.ui.page.login

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import backend.TestBackend
import com.melnetro.life.MainActivity
import com.melnetro.life.utils.SpDataStore
import com.melnetro.loginmodule.UVerifyLoginActivity2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpKey

/** A5: a logged-out tap on a protected tab starts the one-click login page. */
@RunWith(RobolectricTestRunner::class)
class LoginGateTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun loggedOutMineTabOpensLogin() {
        val server = TestBackend.start()
        try {
            runBlocking { SpDataStore.clear(); SpDataStore.set(SpKey.PP_TYPE, "1") }
            val tabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
            compose.waitUntil(5000) { compose.onAllNodes(tabs).fetchSemanticsNodes().size == 3 }
            compose.onAllNodes(tabs)[2].performClick()
            compose.waitForIdle()
            assertEquals(UVerifyLoginActivity2::class.java.name,
                shadowOf(compose.activity).nextStartedActivity.component?.className)
        } finally {
            server.stop()
        }
    }
}
