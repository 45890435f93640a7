package com.melnetro.life.ui.page.news

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.SuccessResult
import com.melnetro.life.MainActivity
import com.melnetro.life.signIn
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4GetVideoInfo
import com.melnetro.netmodule.net.model.RequestData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** H1 and B3 from the home stream (the CIRCLES tab's video list): a video's page, and blocking an author. */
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

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    // the circle banner scrolls forever, so the clock moves on by hand, a frame a check
    private fun waitFor(check: () -> Boolean) = compose.waitUntil(10_000) { compose.mainClock.advanceTimeByFrame(); check() }

    private fun waitForText(text: String) = waitFor { count(text) > 0 }

    // the vertical list (the banner above it scrolls sideways without end)
    private val stream = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)

    private fun scrollStreamTo(title: String) {
        waitFor { compose.onAllNodes(stream).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(stream).onFirst().performScrollToNode(hasText(title))
    }

    private fun launch(body: () -> Unit) {
        // 王可 follows the circle 城市骑行, not 街头潮牌
        signIn("13800000005")
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).use { body() }
    }

    // images get a size, as loaded ones do, so the home page's overlapping rows stay on screen
    @Before
    fun images() = Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).components {
        add(Interceptor { SuccessResult(BitmapDrawable(it.request.context.resources, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)), it.request, DataSource.MEMORY) })
    }.build())

    @Test
    fun opensVideoCommentsAndFollowsItsCircle() = launch {
        scrollStreamTo("一周通勤穿搭")
        compose.onNodeWithText("一周通勤穿搭").performClick()

        waitForText("评论")
        compose.onNodeWithText("评论").performClick()
        waitForText("求外套链接")
        // an empty comment is refused: the list stays as it was
        compose.onNodeWithText("发布").performClick()
        compose.waitForIdle()
        assertEquals(1, count("求外套链接"))
        compose.onNode(hasSetTextAction()).performTextInput("颜色很搭")
        compose.onNodeWithText("发布").performClick()
        waitForText("颜色很搭")

        compose.onNodeWithText("简介").performClick()
        compose.onNodeWithText("加入圈子").performClick()
        waitFor {
            Api.service.getVideoDetail(RequestData(Params4GetVideoInfo(videoId = 1, userId = 100005))).execute().body()!!.data.isAttention == 1
        }
    }

    @Test
    fun blockingAnAuthorHidesTheirVideos() = launch {
        scrollStreamTo("联名球鞋开箱")
        // the close icon beside 林晓's name, then "不感兴趣"
        compose.onAllNodes(hasClickAction() and !hasText("林晓") and hasAnySibling(hasText("林晓"))).onFirst().performClick()
        waitForText("不感兴趣")
        compose.onNodeWithText("不感兴趣").performClick()
        // the stream loads again on coming back to the tab: only 小雨's video is left
        val tabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab) and !hasAnyDescendant(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
        compose.onAllNodes(tabs, useUnmergedTree = true)[1].performClick()
        waitForText("博主")
        compose.onAllNodes(tabs, useUnmergedTree = true)[0].performClick()
        scrollStreamTo("十块钱淘到的古着衬衫")
        assertEquals(0, count("联名球鞋开箱") + count("一周通勤穿搭"))
    }
}
