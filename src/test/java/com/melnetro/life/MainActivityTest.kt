package com.melnetro.life

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import com.melnetro.life.utils.SpDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PrefKeys
import unnamed.SpKey

/** The start: the guide on a fresh install, then the app shell and its bottom tabs. */
@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = TestBackendRule()
    }

    /**
     * An empty compose rule, because ActivityScenario launches the activity itself and the rule
     * only finds the composition that activity sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // the bottom bar's tabs are images; the follow tab's own tab row has texts
    private val tab = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and
        !hasAnyDescendant(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))

    /**
     * useUnmergedTree so the tab nodes are still matched where a parent merges their semantics.
     */
    private fun tabs() = compose.onAllNodes(tab, useUnmergedTree = true)

    private fun waitFor(check: () -> Boolean) = compose.waitByFrames(check)

    /**
     * Three matching tabs means the shell's bottom bar has been composed.
     */
    private fun waitForTabs() = waitFor { tabs().fetchSemanticsNodes().size == 3 }

    /**
     * Waits until the i-th tab reports Selected as true; a tab without Selected reads null and
     * keeps the wait going.
     */
    private fun selected(i: Int) = waitFor { tabs()[i].fetchSemanticsNode().config.getOrElseNullable(SemanticsProperties.Selected) { null } == true }

    @Test
    fun freshInstallShowsGuideThenShell() {
        runBlocking { SpDataStore.clear() }
        // This must be off before launch, because waitFor steps the clock one frame per check.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            // Any text at all means the first screen has composed; the tree is printed to help
            // when the button lookup below fails.
            waitFor { compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes().isNotEmpty() }
            println(compose.onRoot().printToString())
            compose.onNodeWithText("立即探索").performClick()
            waitForTabs()
            // Tapping 立即探索 stores preference type 1, which later launches read to skip the guide.
            assertEquals("1", SpDataStore.getSync(SpKey.PP_TYPE, ""))
            // the categories from the backend are stored for the home page
            waitFor { SpDataStore.getSync(PrefKeys.circleCategoryListKey, "").contains("\"dark\":true") }
        }
    }

    @Test
    fun passedGuideOpensShellTabsSwitchLoginAndBackTwiceExits() {
        runBlocking {
            SpDataStore.clear()
            // A non-empty PP_TYPE marks the guide as passed, so this launch goes straight to the
            // shell.
            SpDataStore.set(SpKey.PP_TYPE, "1")
        }
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForTabs()
            selected(0)
            tabs()[1].performClick()
            selected(1)
            tabs()[0].performClick()
            selected(0)
            // Mine needs a signed-in user: login opens and the tab stays
            tabs()[2].performClick()
            selected(0)
            // onActivity runs the block on the main thread with the activity, so its started
            // intents and its toasts can be read there.
            scenario.onActivity {
                assertEquals(
                    "com.melnetro.loginmodule.UVerifyLoginActivity2",
                    shadowOf(it).nextStartedActivity.component?.className
                )
                // back twice leaves the app: the first press only warns
                it.onBackPressedDispatcher.onBackPressed()
                assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
                assertFalse(it.isFinishing)
                it.onBackPressedDispatcher.onBackPressed()
                assertTrue(it.isFinishing)
            }
        }
    }
}
