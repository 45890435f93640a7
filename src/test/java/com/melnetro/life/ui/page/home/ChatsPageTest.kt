/*
 * Runs the app against a backend rule shared by the whole class, with an empty compose rule. The
 * test signs in and prepares IM state before it launches MainActivity itself through
 * ActivityScenario. A separate IM login sends a message to the signed-in user, and after launch
 * the test waits for the conversation view model's unread count. It then follows the UI to a
 * video's group chat, the messages page and a direct message. Each chat start is checked by
 * reading the next started activity's intent from Robolectric.
 */
package com.melnetro.life.ui.page.home

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import com.melnetro.life.MainActivity
import com.melnetro.life.openFollowTab
import com.melnetro.life.signIn
import com.melnetro.life.waitByFrames
import com.melnetro.life.waitForText
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The IM connection of a signed-in user, joining a video's circle group chat from its page, the messages tab, a chat's page. */
@RunWith(AndroidJUnit4::class)
class ChatsPageTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = TestBackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Callback for the IM calls the test makes directly. Any error fails the test with the SDK's
     * description.
     */
    private val ok = object : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String) = fail(desc)
    }

    /**
     * Takes the next intent from Robolectric's queue of activities started by this activity; each
     * call consumes one. It reduces the intent to the class name and the chatId, chatName and
     * chatType extras, with 0 when chatType is absent, so one list comparison checks them all.
     */
    private fun Activity.startedChat() = shadowOf(this).nextStartedActivity.run {
        listOf(component?.className, getStringExtra("chatId"), getStringExtra("chatName"), getIntExtra("chatType", 0))
    }

    @Test
    fun signedInUserConnectsJoinsVideoCircleGroupAndFindsItInMessages() {
        signIn("13800000004")
        // another user writes to the signed-in one (陈晨, 100004) before the app starts
        V2TIMManager.getInstance().run {
            // Logs into the IM SDK as 100002 to send the message. The later loginUser check shows
            // that the app's own login replaced this session with 100004.
            login("100002", "", ok)
            sendTextMessage("你好", "100004", V2TIMConversation.V2TIM_C2C, ok)
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var model: ConversationViewModel
            lateinit var activity: Activity
            scenario.onActivity {
                model = ViewModelProvider(it)[ConversationViewModel::class.java]
                activity = it
            }
            // Each check idles the main looper so that posted IM callbacks run. An unread count of
            // 1 means the message sent before launch was counted.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); model.unreadCount.value == 1L }
            assertEquals("100004", V2TIMManager.getInstance().loginUser)

            // follow tab -> bloggers -> 林晓 -> her video -> 加入群聊 (the video's circle group)
            compose.openFollowTab()
            compose.waitForText("博主")
            compose.onNodeWithText("博主").performClick()
            compose.waitForText("林晓")
            compose.onNodeWithText("林晓").performClick()
            compose.waitForText("城市:上海市")
            // her videos can be answered after her profile
            compose.waitUntil(15_000) {
                runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("一周通勤穿搭")) }.isSuccess
            }
            compose.onNodeWithText("一周通勤穿搭").performClick()
            compose.waitForText("加入群聊")
            val chat = listOf("TUIGroupChatActivity", "@TGS#_1_11", "街头潮牌", V2TIMConversation.V2TIM_GROUP)
            compose.onNodeWithText("加入群聊").performClick()
            // The tap starts the group chat activity with the group id as chatId and the circle's
            // name as chatName.
            assertEquals(chat, activity.startedChat())
            // already a member (10013): the chat opens again
            compose.onNodeWithText("加入群聊").performClick()
            assertEquals(chat, activity.startedChat())

            // back to the circles tab (its banner never rests: the clock goes by hand), its messages icon
            scenario.onActivity { it.onBackPressed(); it.onBackPressed() }
            compose.mainClock.autoAdvance = false
            val tabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
            // Three Tab-role nodes mark the shell's tab bar; the first of them is the circles tab.
            compose.waitByFrames { compose.onAllNodes(tabs).fetchSemanticsNodes().size == 3 }
            compose.onAllNodes(tabs)[0].performClick()
            compose.waitByFrames { compose.onAllNodesWithContentDescription("消息").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("消息").performSemanticsAction(SemanticsActions.OnClick)
            // the circle's group is listed on the first tab, 圈子聊天
            compose.waitByFrames { compose.onAllNodesWithText("@TGS#_1_11").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("@TGS#_1_11").performSemanticsAction(SemanticsActions.OnClick)
            // Opened from the messages list, the chat carries the group id in both chatId and
            // chatName, and a chatType of 2.
            assertEquals(listOf("TUIGroupChatActivity", "@TGS#_1_11", "@TGS#_1_11", 2), activity.startedChat())
            // 博主私信: 100002's message opens the chat message page (ClubSessionPage, as its route gives it)
            compose.onNodeWithText("博主私信").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitByFrames { compose.onAllNodesWithText("你好").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("你好").performSemanticsAction(SemanticsActions.OnClick)
            // Seeing Lolita圈子 means the tap on the message opened the chat message page.
            compose.waitByFrames { compose.onAllNodesWithText("Lolita圈子").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
