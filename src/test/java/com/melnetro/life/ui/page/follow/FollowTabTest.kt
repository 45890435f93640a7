/*
 * Exercises MainActivity's follow tab for a user signed in through the SignedIn rule, which runs
 * before the compose rule launches the activity. The tests move between the tab's default
 * followed-circles view and its 博主 and 社团 sub-pages. They open the blogger and circle lists from
 * the add button, follow an entry, and open a blogger's detail and activity list. Each step waits
 * for text from the backend's seeded data before it acts.
 */
package com.melnetro.life.ui.page.follow

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melnetro.life.MainActivity
import com.melnetro.life.openFollowTab
import com.melnetro.life.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** The follow tab's circles, bloggers and clubs from the program's start, signed in as 陈晨 (follows 街头潮牌, 林晓 and 潮人研究所). */
@RunWith(AndroidJUnit4::class)
class FollowTabTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SignedIn("13800000004")).around(compose)

    private fun openFollowTab() {
        compose.openFollowTab()
        // 街头潮牌 is a followed circle shown when the tab opens, so its appearance marks the tab as
        // loaded.
        compose.waitForText("街头潮牌")
    }

    @Test
    fun subPagesListFollowsAndFollowingABloggerAddsThem() {
        openFollowTab()
        compose.onNodeWithText("博主").performClick()
        compose.waitForText("林晓")
        compose.onNodeWithText("社团").performClick()
        compose.waitForText("潮人研究所")

        // the blogger list, from the add button of the bloggers sub-page
        compose.onNodeWithText("博主").performClick()
        compose.waitForText("林晓")
        compose.onNodeWithContentDescription("add").performClick()
        compose.waitForText("阿杰")
        // The unmerged tree keeps the 关注 and 阿杰 texts as separate sibling nodes, which this
        // sibling matcher needs.
        compose.onNode(hasText("关注") and hasAnySibling(hasText("阿杰")), useUnmergedTree = true).performClick()
        // A second 已关注 node appears once the button for 阿杰 switches state.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("已关注").fetchSemanticsNodes().size == 2 }
        // Back returns from the blogger list to the bloggers sub-page, where 阿杰 is now listed.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("阿杰")
    }

    @Test
    fun circleListByCategoryFollowsACircle() {
        openFollowTab()
        // the add button of the followed circles opens the circle list, all categories first
        compose.onNodeWithContentDescription("add").performClick()
        compose.waitForText("全部")
        compose.waitForText("复古古着")
        // the last category's page (all categories' page, with its own 独立乐队 row, gone)
        compose.onNodeWithText("音乐现场").performClick()
        // Waiting for 复古古着 to disappear confirms that the all-categories page was replaced. Only
        // then does the test look for 独立乐队, which that page also listed.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("复古古着").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("独立乐队")
        compose.onNode(hasText("关注") and hasAnySibling(hasText("独立乐队")), useUnmergedTree = true).performClick()
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText("已关注") and hasAnySibling(hasText("独立乐队")), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun circleListRowOpensThatCircle() {
        openFollowTab()
        compose.onNodeWithContentDescription("add").performClick()
        compose.waitForText("复古古着")
        compose.onNodeWithText("复古古着").performClick()
        compose.waitForText("旧衣服里的新故事")
    }

    @Test
    fun bloggerDetailShowsProfileActivitiesVideosAndItsActivityList() {
        openFollowTab()
        compose.onNodeWithText("博主").performClick()
        compose.waitForText("林晓")
        compose.onNodeWithText("林晓").performClick()
        compose.waitForText("2 粉丝")
        compose.onNodeWithText("城市:上海市").assertExists()
        val page = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        page.performScrollToNode(hasText("两百个摊位，交换与淘货"))
        // the videos come in their own request
        compose.waitUntil(15_000) { runCatching { page.performScrollToNode(hasText("一周通勤穿搭")) }.isSuccess }

        page.performScrollToNode(hasText("参与的活动"))
        compose.onNodeWithText("参与的活动").performClick()
        compose.waitForText("活动列表")
        compose.waitForText("两百个摊位，交换与淘货")
    }
}
