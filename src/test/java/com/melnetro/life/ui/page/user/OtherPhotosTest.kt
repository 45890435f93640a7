package com.melnetro.life.ui.page.user

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melnetro.life.MainActivity
import com.melnetro.life.ui.page.follow.SignedIn
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Another person's album, reached from a match candidate's profile: its top bar names them from the local store. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h900dp")
class OtherPhotosTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SignedIn("13800000004")).around(compose)

    private fun waitText(text: String, shown: Boolean = true) = compose.waitUntil(15_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown
    }

    @Test
    fun albumOfAProfileSeenNamesThePerson() {
        waitText("扩列")
        compose.onNodeWithText("扩列").performClick()
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick()
        compose.onNodeWithText("按圈子匹配").performClick()
        waitText("城市骑行")
        compose.onNodeWithText("城市骑行").performClick()
        compose.onNodeWithText("开始匹配").performClick()
        waitText("阿杰")
        // the candidate's picture opens the profile, which stores the person it loads
        compose.onNode(hasClickAction() and hasAnySibling(hasText("阿杰")) and !hasText("喜欢")).performClick()
        waitText("相册")
        compose.onNodeWithText("相册").performClick()
        waitText("相册", false)
        waitText("阿杰")
    }
}
