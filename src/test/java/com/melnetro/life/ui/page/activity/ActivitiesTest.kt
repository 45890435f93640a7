package com.melnetro.life.ui.page.activity

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melnetro.life.GlobalUtil
import com.melnetro.life.MainActivity
import com.melnetro.life.openFollowTab
import com.melnetro.life.ui.page.follow.SignedIn
import com.melnetro.life.ui.page.login.await
import com.melnetro.life.waitForText
import com.melnetro.netmodule.net.Api
import com.melnetro.netmodule.net.model.Params4ActivityDetail
import com.melnetro.netmodule.net.model.RequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Activity calendar, list and detail from the follow tab's clubs page, the news calendar from the circles tab, signed in as 王可 (a member of 周末骑行团, whose circle holds 外滩夜骑). */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp") // the bottom buttons leave the organisers clear
class ActivitiesTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SignedIn("13800000005")).around(compose)

    /** The page's vertical list (the follow tab's sub-pages sit in a horizontal pager). */
    private fun list() = compose.onAllNodes(hasScrollToNodeAction()
        and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()

    private fun openClubActivities() {
        compose.openFollowTab()
        compose.waitForText("社团")
        compose.onNodeWithText("社团").performClick()
        compose.waitForText("周末骑行团")
        list().performScrollToNode(hasText("20 公里休闲骑"))
    }

    private fun openCalendar() {
        openClubActivities()
        compose.onNodeWithText("关注社团活动").performClick()
        compose.waitForText("活动日历")
    }

    /**
     * Taps [day] and waits for [item]. The page's first load (today's list) can be answered after the tap and replace
     * the day's list: then [other] and [day] are tapped again.
     */
    private fun pickDay(day: SemanticsMatcher, item: String, other: SemanticsMatcher) {
        compose.onNode(day).performClick()
        if (runCatching { compose.waitForText(item) }.isFailure) {
            compose.onNode(other).performClick()
            compose.onNode(day).performClick()
            compose.waitForText(item)
        }
    }

    /** Whether the day's cell shows a marker of this colour (the markers are images without semantics). */
    private fun marked(day: String, color: Int): Boolean {
        val root = compose.activity.window.decorView
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { root.draw(Canvas(image)) }
        val d = compose.onNodeWithText(day).fetchSemanticsNode().boundsInWindow
        return (d.left.toInt() until d.right.toInt()).any { x ->
            (d.bottom.toInt() until minOf(image.height, (d.bottom + d.height).toInt())).any { y -> image.getPixel(x, y) == color }
        }
    }

    @Test
    fun calendarMarksTheSeededDaysAndADayListsItsActivities() {
        // the stand-in dates the seeded activities in this month: the 12th (official, red) and the 20th (club, blue)
        openCalendar()
        compose.waitUntil(15_000) { marked("12", 0xFFE53935.toInt()) }
        assertTrue(marked("20", 0xFF1E88E5.toInt()))
        assertFalse(marked("13", 0xFFE53935.toInt()) || marked("13", 0xFF1E88E5.toInt()))
        pickDay(hasText("20"), "外滩夜骑", hasText("13"))
        compose.waitForText("新手友好，慢速")
        compose.onNodeWithText("12").performClick()
        compose.waitForText("冬季潮牌市集")
        assertEquals(0, compose.onAllNodesWithText("外滩夜骑").fetchSemanticsNodes().size)
        // the day's organisers, none of the day picked before
        compose.waitForText("一起逛，先去球鞋区")
        assertEquals(0, compose.onAllNodesWithText("新手友好，慢速").fetchSemanticsNodes().size)
    }

    @Test
    fun theCalendarMovesToTheNextMonth() {
        openCalendar()
        compose.waitUntil(15_000) { marked("12", 0xFFE53935.toInt()) }
        // a swipe (here its accessibility action) shows the next month, item 501 (the calendar starts 500 months
        // back), whose 12th has no activity
        compose.onNodeWithTag("Calendar").performScrollToIndex(501)
        compose.waitUntil(15_000) { !marked("12", 0xFFE53935.toInt()) }
    }

    @Test
    fun theCalendarsCircleFilterNarrowsTheDaysActivities() {
        openCalendar()
        pickDay(hasText("20"), "外滩夜骑", hasText("13"))
        // 外滩夜骑 is in 城市骑行, not in 街头潮牌
        compose.onNodeWithText("圈子").performClick()
        compose.waitForText("街头潮牌")
        compose.onNodeWithText("街头潮牌").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("外滩夜骑").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("圈子").performClick()
        compose.waitForText("城市骑行")
        compose.onNodeWithText("城市骑行").performClick()
        compose.waitForText("外滩夜骑")
    }

    @Test
    fun activityDetailShowsItsImagesInTheViewer() {
        openClubActivities()
        // the device 0.01° north of the activity (31.24, 121.49): about 1.1 km
        GlobalUtil.latitude = 31.25
        GlobalUtil.longitude = 121.49
        compose.onNodeWithText("20 公里休闲骑").performClick()
        compose.waitForText("【上海市】外滩夜骑")
        compose.onNode(hasText("1.11", substring = true) and hasText("km", substring = true)).assertExists()
        list().performScrollToNode(hasText("活动返图"))
        compose.waitForText("阿杰")
        val photo = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and hasAnyAncestor(hasScrollToNodeAction())
        compose.onAllNodes(photo).onLast().performClick()
        compose.waitForText("2/2")
    }

    @Test
    fun applyingToAnOrganiserRecordsTheCallerAndASecondTryShowsTheServersMessage() {
        openClubActivities()
        compose.onNodeWithText("20 公里休闲骑").performClick()
        compose.waitForText("报名推荐")
        list().performScrollToNode(hasText("我要报名"))
        compose.onNodeWithText("我要报名").performClick()
        compose.waitForText("已报名")
        compose.onNodeWithText("1/5").assertExists()
        val detail = Api.service.getActivityDetail(RequestData(Params4ActivityDetail("2", GlobalUtil.getUserId()))).execute().body()!!.data
        assertTrue(detail.organizeList!![0].flag)
        compose.onNodeWithText("已报名").performClick()
        await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "您已报名" } }
    }

    @Test
    fun newsCalendarListsADaysItemsAndAnEmptyDayShowsTheEmptyView() {
        // the stand-in dates the seeded news in this month: the 5th, the 10th (two), the 28th
        // the circles tab's left icon (beside the messages icon), pressed through its click action
        val button = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasContentDescription("消息"))
        compose.waitUntil(15_000) { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(button).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("暂无品牌资讯")
        // the days there show their number twice: the cell and its default content
        pickDay(hasText("10") and hasClickAction(), "潮牌市集摊位公布", hasText("11") and hasClickAction())
        compose.waitForText("外滩夜骑路线发布")
        compose.onNode(hasText("11") and hasClickAction()).performClick()
        compose.waitForText("暂无品牌资讯")
    }
}
