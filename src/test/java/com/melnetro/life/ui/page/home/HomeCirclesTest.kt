package com.melnetro.life.ui.page.home

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.BackendServer
import backend.TestBackend
import com.melnetro.life.GlobalUtil
import com.melnetro.life.MainActivity
import com.melnetro.life.utils.SpDataStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import unnamed.SpKey

/** B1–B3: the circles tab from the start of the app (guide passed, seeded backend stand-in). */
@RunWith(AndroidJUnit4::class)
class HomeCirclesTest {
    private lateinit var backend: BackendServer
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            backend = TestBackend.start()
            runBlocking {
                SpDataStore.clear()
                SpDataStore.set(SpKey.PP_TYPE, "1")
            }
        }

        override fun after() = backend.stop()
    }).around(compose)

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun scrollFeedTo(text: String) =
        compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text))

    @Test
    fun categoriesNewsCirclesAndBlockedAuthorsVideoHidden() {
        // the categories are tabs; the first category's home data: its news and its circles
        waitForText("冬季联名款发售日历")
        listOf("潮流穿搭", "户外运动", "音乐现场").forEach { compose.onNodeWithText(it).assertExists() }
        waitForText("街头潮牌")
        // its video stream: the newest first
        scrollFeedTo("联名球鞋开箱")
        val author = compose.onAllNodes(hasText("林晓"))[0].fetchSemanticsNode().boundsInRoot
        // the author row's close icon opens 不感兴趣 / 举报; either blocks the author
        val close = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst {
            SemanticsProperties.Text !in it.config && it.boundsInRoot.left > author.center.x &&
                it.boundsInRoot.top >= author.top && it.boundsInRoot.top <= author.bottom
        }
        compose.onAllNodes(hasClickAction())[close].performClick()
        compose.onNodeWithText("不感兴趣").performClick()
        assertEquals(",100001", GlobalUtil.getBlockedUserIds())

        // back on the tab the stream loads again without that author's videos
        val tabs = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab), useUnmergedTree = true)
        tabs[1].performClick()
        tabs[0].performClick()
        waitForText("冬季联名款发售日历")
        scrollFeedTo("十块钱淘到的古着衬衫")
        compose.onAllNodes(hasText("联名球鞋开箱")).fetchSemanticsNodes().let { assertEquals(0, it.size) }
    }
}
