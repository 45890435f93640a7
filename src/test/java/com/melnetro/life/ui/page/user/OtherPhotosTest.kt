/*
 * Opens another person's album from a match candidate's profile and taps a photo. The SignedIn
 * rule wraps the activity rule in the RuleChain, so the session exists before MainActivity starts.
 * The test starts a match by circle, opens the candidate's profile and then its album. It waits
 * for the 相册 entry to disappear, showing the album page replaced the profile, before it counts
 * photos.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melnetro.life.MainActivity
import com.melnetro.life.openMatchPager
import com.melnetro.life.startMatch
import com.melnetro.life.ui.page.follow.SignedIn
import com.melnetro.life.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Another person's album, reached from a match candidate's profile: its top bar names them from the local store, a photo opens the viewer. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h900dp")
class OtherPhotosTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SignedIn("13800000004")).around(compose)

    @Test
    fun albumOfAProfileSeenNamesThePersonAndOpensAPhoto() {
        compose.openMatchPager()
        compose.startMatch("按圈子匹配", "街头潮牌")
        compose.waitForText("林晓")
        // the candidate's picture opens the profile, which stores the person it loads
        compose.onNode(hasClickAction() and hasAnySibling(hasText("林晓")) and !hasText("喜欢")).performClick()
        compose.waitForText("相册")
        compose.onNodeWithText("相册").performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("相册").fetchSemanticsNodes().isEmpty() }
        compose.waitForText("林晓")
        // Photos are clickable nodes under a lazy container, which is a node with a scroll-to-key
        // action. The test expects exactly two of them and, after tapping the first, the text 1/1.
        val photo = hasClickAction() and hasAnyAncestor(hasScrollToKeyAction())
        compose.waitUntil(15_000) { compose.onAllNodes(photo).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(photo)[0].performClick()
        compose.waitForText("1/1")
    }
}
