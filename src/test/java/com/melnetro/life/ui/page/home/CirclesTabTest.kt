/*
 * Launches MainActivity through ActivityScenario against a class-wide backend, with images handled
 * by the plainImages rule. Every test turns off the compose clock's auto-advance, and swipeUp and
 * back move the clock explicitly. The tests check the categories together with the first
 * category's circles and news, a network error while the backend is down, and opening a circle
 * without knowledge cards. They also follow a circle, answer its question and see the answer after
 * reopening the circle.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import com.melnetro.life.MainActivity
import com.melnetro.life.plainImages
import com.melnetro.life.signIn
import com.melnetro.life.utils.SpDataStore
import com.melnetro.life.waitByFrames
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4CircleDetail
import com.melnetro.netmodule.net.model.RequestData
import kotlinx.coroutines.runBlocking
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.SpKey

/** The circles tab, the shell's first: the backend's categories, the first one's circles and news, a circle's page. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h900dp")
class CirclesTabTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = TestBackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val images = plainImages()

    private fun waitFor(check: () -> Boolean) = compose.waitByFrames(check)

    private fun waitForText(text: String) =
        waitFor { compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /** Swipes the page's list up and lets the fling end (a tap during it only stops it). */
    private fun swipeUp() {
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0].performTouchInput { swipeUp() }
        // With auto-advance off, the fling progresses only through this explicit advance.
        compose.mainClock.advanceTimeBy(2000)
    }

    /** Back, and the clock past the pop's transition. */
    private fun back(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.mainClock.advanceTimeBy(1000)
    }

    private fun click(text: String) {
        waitForText(text)
        // Taps the first match, since a text such as a circle name can appear in several nodes.
        compose.onAllNodesWithText(text)[0].performClick()
    }

    @Test
    fun categoriesThenTheFirstOnesCirclesAndNews() {
        // Written before launch, so the activity starts with this stored value.
        runBlocking { SpDataStore.set(SpKey.PP_TYPE, "1") }
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits in turn for two category names, the first category's circle 街头潮牌 and a news
            // title.
            listOf("潮流穿搭", "户外运动", "街头潮牌", "冬季联名款发售日历").forEach(::waitForText)
        }
    }

    @Test
    fun aCategoryThatFailsToLoadShowsTheNetworkError() {
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("街头潮牌")
            // Only the category tapped inside down is requested while the backend is unavailable,
            // so that load fails and shows 网络异常. 街头潮牌 had loaded before.
            backend.down {
                click("户外运动")
                waitForText("网络异常")
            }
        }
    }

    @Test
    fun aCircleWithoutKnowledgeCardsOpens() {
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use {
            click("复古古着")
            waitForText("旧衣服里的新故事")
        }
    }

    @Test
    fun circlePageFollowsAndShowsAnAnswerOnReopening() {
        signIn()
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            click("街头潮牌")
            click("关注圈子")
            waitForText("已关注")
            swipeUp()   // to the question card
            waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("AJ4 白水泥")
            waitForText("AJ4 白水泥")
            // the host measures this button's glyphs at no width, so it is pressed through its click action
            compose.onNodeWithText("发起回答").performSemanticsAction(SemanticsActions.OnClick)
            waitFor {
                // Polls the circle detail request directly until an answer with the typed text is
                // listed in the circle's question.
                Api.service.getCircleDetail(RequestData(Params4CircleDetail(1, 11, userId = 0))).execute().body()!!.data
                    .circleQuestion!!.circleAnswerVOList!!.any { it.answerContent == "AJ4 白水泥" }
            }
            // the page shows the answer once opened again, not before
            compose.onNodeWithText("1个回答").assertExists()
            back(scenario)
            click("街头潮牌")
            swipeUp()
            // The reopened page fetches again, so the count goes from 1 to 2 and the new answer is
            // listed.
            waitForText("2个回答")
            waitForText("AJ4 白水泥")
            // the follow tab lists the circle
            back(scenario)
            // The second selectable node is taken as the follow tab, where the followed circle now
            // appears.
            compose.onAllNodes(isSelectable())[1].performClick()
            waitForText("街头潮牌")
        }
    }
}
