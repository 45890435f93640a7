/*
 * Drives MainActivity through the follow tab's clubs sub-page. The rule chain applies SignedIn
 * before the compose rule, so the backend and the session exist before the activity launches. Each
 * test opens the page through openClubsPage and then checks one of these: following and
 * unfollowing on the hot club list, leaving and rejoining a club, the gallery viewer and album, or
 * the link to the activity calendar. Waits count the exact number of nodes that show a text, so a
 * state counts as reached only when that number matches.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melnetro.life.MainActivity
import com.melnetro.life.openFollowTab
import com.melnetro.life.ui.page.follow.SignedIn
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

/** Club list, club page and its photos from the follow tab's clubs page, signed in as 陈晨 (a member of 潮人研究所). */
@RunWith(AndroidJUnit4::class)
class ClubsTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SignedIn("13800000004")).around(compose)

    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** The page's vertical list (the follow tab's sub-pages sit in a horizontal pager). */
    private fun list() = compose.onAllNodes(hasScrollToNodeAction()
        and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()

    /**
     * Waits up to 15 seconds until exactly n nodes show the text, not at least n. For example,
     * waitText("已关注", 2) needs a second 已关注 node beside the one already shown before the tap.
     */
    private fun waitText(text: String, n: Int = 1) = compose.waitUntil(15_000) { count(text) == n }

    private fun openClubsPage() {
        compose.openFollowTab()
        waitText("社团")
        compose.onNodeWithText("社团").performClick()
        waitText("潮人研究所")
    }

    @Test
    fun clubListShowsTheSeededClubsAndFollowsOneAndBack() {
        openClubsPage()
        list().performScrollToNode(hasText("热门社团"))
        compose.onNodeWithText("热门社团").performClick()
        waitText("古着交换社")
        // Matches the 关注 button whose parent also carries the club's name, so the button of 古着交换社
        // is tapped and not the button of another row.
        val follow = hasText("关注") and hasParent(hasText("古着交换社"))
        compose.onNode(follow).performClick()
        waitText("已关注", 2)
        compose.onNode(hasText("已关注") and hasParent(hasText("古着交换社"))).performClick()
        waitText("已关注", 1)
    }

    @Test
    fun clubDetailShowsManagerActivitiesGalleryAndAlbum() {
        openClubsPage()
        compose.onNodeWithText("潮人研究所").performClick()
        waitText("每周一次球鞋交流")
        // leave the club and join again
        compose.onNodeWithText("已加入").performClick()
        waitText("加入")
        compose.onNodeWithText("加入").performClick()
        waitText("已加入")

        val page = list()
        page.performScrollToNode(hasText("林晓"))
        page.performScrollToNode(hasText("冬季潮牌市集"))
        page.performScrollToNode(hasText("社团图库"))
        // the gallery's large photo opens the viewer on all three
        val photo = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and hasAnySibling(hasText("社团图库"))
        // The large photo is the first clickable node without text beside the 社团图库 title. The
        // counter 1/3 shows that the viewer opened on a set of three.
        compose.onAllNodes(photo).onFirst().performClick()
        waitText("1/3")
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

        waitText("社团图库")
        compose.onNodeWithText("社团图库").performClick()
        waitText("相册")
        val photos = hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())
        // The album's photos load after the page itself. The wait needs exactly three clickable
        // items inside the index-scrollable grid before the second one is tapped; that photo's
        // viewer shows 1/1.
        compose.waitUntil(15_000) { compose.onAllNodes(photos).fetchSemanticsNodes().size == 3 }
        compose.onAllNodes(photos)[1].performClick()
        waitText("1/1")
    }

    @Test
    fun clubActivitiesMoreOpensTheActivityCalendar() {
        openClubsPage()
        compose.onNodeWithText("潮人研究所").performClick()
        waitText("每周一次球鞋交流")
        list().performScrollToNode(hasText("社团活动"))
        compose.onNodeWithText("社团活动").performClick()
        waitText("活动日历")
    }
}
