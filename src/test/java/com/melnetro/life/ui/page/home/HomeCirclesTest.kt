package com.melnetro.life.ui.page.home

import android.view.View
import android.view.ViewGroup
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
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.melnetro.life.MainActivity
import com.melnetro.life.ui.page.home.circle.playerCache
import com.melnetro.life.utils.SpDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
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

    // the stream's players are the app's; they are let go with the page, not with the activity
    @After
    fun releasePlayers() = compose.runOnUiThread {
        fun View.players(): List<StyledPlayerView> = (this as? StyledPlayerView)?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).players() } }.orEmpty()
        compose.activity.window.decorView.players().forEach { it.player?.release() }
        playerCache.values.forEach { it.get()?.release() }
        playerCache.clear()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    // the stream pages in after the rest of the feed
    private fun scrollFeedTo(text: String) = compose.waitUntil(10_000) {
        runCatching { compose.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(text)) }.isSuccess
    }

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
