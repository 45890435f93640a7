package com.melnetro.life.ui.page.news

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import com.melnetro.life.MainActivity
import com.melnetro.life.signIn
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4GetVideoInfo
import com.melnetro.netmodule.net.model.RequestData
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** H1: a video from a blogger's page (the home stream is not in the build yet), its comments, posting one, following its circle. */
@RunWith(AndroidJUnit4::class)
class VideoInfoPageTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = TestBackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    private fun waitForText(text: String) = compose.waitUntil(10_000) { count(text) > 0 }

    @Test
    fun opensVideoCommentsAndFollowsItsCircle() {
        // 王可 follows the blogger 林晓 but not the circle of 林晓's video
        signIn("13800000005")
        ActivityScenario.launch(MainActivity::class.java).use {
            // follow tab, its bloggers, 林晓's page and the video there
            val bottomTabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
            compose.waitUntil(15_000) { compose.onAllNodes(bottomTabs).fetchSemanticsNodes().size == 3 }
            compose.onAllNodes(bottomTabs)[1].performClick()
            waitForText("博主")
            compose.onNodeWithText("博主").performClick()
            waitForText("林晓")
            compose.onNodeWithText("林晓").performClick()
            waitForText("城市:上海市")
            compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("一周通勤穿搭"))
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
            compose.waitUntil(10_000) {
                Api.service.getVideoDetail(RequestData(Params4GetVideoInfo(videoId = 1, userId = 100005))).execute().body()!!.data.isAttention == 1
            }
        }
    }
}
