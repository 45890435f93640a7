package com.melnetro.life.ui.page.home

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import com.melnetro.life.MainActivity
import com.melnetro.life.utils.SpDataStore
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.SpKey

/** The circles tab, the shell's first: the backend's categories, and the first one's circles and news. */
@RunWith(AndroidJUnit4::class)
class CirclesTabTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = TestBackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    // the circle banner scrolls forever, so the test moves the clock on by hand, a frame a check
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        compose.mainClock.advanceTimeByFrame()
        compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun categoriesThenTheFirstOnesCirclesAndNews() {
        runBlocking { SpDataStore.set(SpKey.PP_TYPE, "1") }
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            try {
                listOf("潮流穿搭", "户外运动", "街头潮牌", "冬季联名款发售日历").forEach(::waitForText)
            } finally {
                println(compose.onRoot(useUnmergedTree = true).printToString())
            }
        }
    }
}
