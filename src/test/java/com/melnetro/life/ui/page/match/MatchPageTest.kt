package com.melnetro.life.ui.page.match

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melnetro.life.MainActivity
import com.melnetro.life.openMatchPager
import com.melnetro.life.startMatch
import com.melnetro.life.ui.page.follow.SignedIn
import com.melnetro.life.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** G1 from the 扩列 button, signed in as 陈晨, whom 王可 and 周舟 have liked. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h900dp")
class MatchPageTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SignedIn("13800000004")).around(compose)

    @Test
    fun matchByCircleAndLikeBackShowsTheMatch() {
        compose.openMatchPager()
        compose.startMatch("按圈子匹配", "城市骑行")
        // 阿杰 and 王可 are in 城市骑行; 王可 liked 陈晨 before
        compose.waitForText("阿杰")
        // the candidates' pager holds the page with 阿杰
        compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("阿杰"))).onFirst()
            .performTouchInput { swipeLeft() }
        compose.waitUntil(15_000) { compose.onAllNodesWithText("王可").fetchSemanticsNodes().size == 2 }
        compose.onNode(hasText("喜欢") and hasAnySibling(hasText("王可"))).performClick()
        compose.waitForText("匹配成功")
    }

    @Test
    fun aSecondSearchShowsEachCandidatesOwnSignature() {
        compose.openMatchPager()
        compose.startMatch("按圈子匹配", "城市骑行")
        compose.waitForText("骑行 3 万公里")
        // 林晓 (街头潮牌) now comes first, on the page that showed 阿杰
        compose.startMatch("按圈子匹配", "城市骑行", "街头潮牌")
        compose.waitForText("每天一套穿搭")
    }

    @Test
    fun matchByActivityShowsItsPeople() {
        compose.openMatchPager()
        // 陈晨 joined 林晓's group of 冬季潮牌市集
        compose.startMatch("按活动匹配", "一起逛，先去球鞋区")
        // 林晓 leads that group: a candidate of the pager
        compose.waitUntil(15_000) { compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("林晓"))).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun startingByActivityWithNoChoiceAsksForOne() {
        compose.openMatchPager()
        compose.onNodeWithText("按活动匹配").performClick()
        compose.waitForText("选择活动")
        compose.onNodeWithText("开始匹配").performClick()
        assertEquals("请选择活动", ShadowToast.getTextOfLatestToast())
    }
}
