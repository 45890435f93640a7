package com.melnetro.life.ui.page.news

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.core.view.children
import backend.TestBackendRule
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.melnetro.life.MainActivity
import com.melnetro.life.plainImages
import com.melnetro.life.signIn
import com.melnetro.life.waitByFrames
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4GetVideoInfo
import com.melnetro.netmodule.net.model.RequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The video page and blocking an author from the home stream (the CIRCLES tab's video list, newest first: 林晓's 5, 小雨's 2, 林晓's 1). */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h900dp")
class VideoInfoPageTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = TestBackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val images = plainImages()

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    private fun waitForText(text: String) = compose.waitByFrames { count(text) > 0 }

    private val list = SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    /** Swipes the circles page up and lets the fling end. */
    private fun swipe() {
        compose.onAllNodes(list)[0].performTouchInput { swipeUp() }
        compose.mainClock.advanceTimeBy(2000)
    }

    private fun swipeTo(title: String) {
        compose.waitByFrames { compose.onAllNodes(list).fetchSemanticsNodes().isNotEmpty() }
        repeat(20) { if (count(title) == 0) swipe() }
        waitForText(title)
    }

    private fun launch(body: () -> Unit) {
        // 王可 follows the circle 城市骑行, not 街头潮牌
        signIn("13800000005")
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use { scenario = it; body() }
    }

    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun View.players(): List<StyledPlayerView> =
        if (this is StyledPlayerView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.players() }?.toList().orEmpty()

    /** The addresses of the players on screen. */
    private fun playing(): List<String> {
        var uris = listOf<String>()
        scenario.onActivity { uris = it.window.decorView.players().map { v -> v.player?.currentMediaItem?.localConfiguration?.uri.toString() } }
        return uris
    }

    @Test
    fun opensVideoCommentsAndFollowsItsCircle() = launch {
        swipeTo("一周通勤穿搭")
        // the stream's items play their videos
        assertTrue(playing().contains("https://video.example.com/1.mp4"))
        compose.onNodeWithText("一周通勤穿搭").performSemanticsAction(SemanticsActions.OnClick)

        // the page shows no title field: its details line is this video's (the open counted one more view)
        waitForText("播放121 | 2026-11-20 09:00:00")
        // the top player has the video's address (the stream's players gone with the transition)
        compose.mainClock.advanceTimeBy(1000)
        assertEquals(listOf("https://video.example.com/1.mp4"), playing())
        compose.onNodeWithText("评论").performClick()
        // the comment field replaces the buttons once the comments page is the current one
        waitForText("发布")
        waitForText("求外套链接")
        // an empty comment is refused: the list stays as it was
        compose.onNodeWithText("发布").performClick()
        compose.mainClock.advanceTimeBy(1000)
        assertEquals(1, count("求外套链接"))
        compose.onNode(hasSetTextAction()).performTextInput("颜色很搭")
        compose.onNodeWithText("发布").performClick()
        waitForText("颜色很搭")

        compose.onNodeWithText("简介").performClick()
        waitForText("加入圈子")
        compose.onNodeWithText("加入圈子").performClick()
        compose.waitByFrames {
            Api.service.getVideoDetail(RequestData(Params4GetVideoInfo(videoId = 1, userId = 100005))).execute().body()!!.data.isAttention == 1
        }
    }

    @Test
    fun blockingAnAuthorHidesTheirVideos() = launch {
        swipeTo("联名球鞋开箱")
        // the close icon after 林晓's name (the item's first textless clickable is its cover), then "不感兴趣"
        compose.onAllNodes(hasClickAction() and !hasText("", substring = true) and hasAnySibling(hasText("林晓")))[1]
            .performSemanticsAction(SemanticsActions.OnClick)
        waitForText("不感兴趣")
        compose.onNodeWithText("不感兴趣").performClick()
        // the stream loads again on coming back to the tab: only 小雨's video is left
        val bottomTabs = isSelectable() and !hasText("", substring = true)
        compose.onAllNodes(bottomTabs)[1].performClick()
        compose.mainClock.advanceTimeBy(1000)
        compose.onAllNodes(bottomTabs)[0].performClick()
        swipeTo("十块钱淘到的古着衬衫")
        repeat(3) { swipe() }   // to the list's end
        assertEquals(0, count("联名球鞋开箱") + count("一周通勤穿搭"))
    }
}
