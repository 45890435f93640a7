package com.melnetro.life.ui.page.home

import android.app.Activity
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import com.melnetro.life.MainActivity
import com.melnetro.life.signIn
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
import unnamed.ChatNavigator

/** K1, K2, K4: the IM connection of a signed-in user, joining a club's group chat, the messages tab. */
@RunWith(AndroidJUnit4::class)
class ChatsPageTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = TestBackendRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val ok = object : V2TIMCallback {
        override fun onSuccess() {}
        override fun onError(code: Int, desc: String) = fail(desc)
    }

    private fun Activity.startedChat() = shadowOf(this).nextStartedActivity.run {
        listOf(component?.className, getStringExtra("chatId"), getStringExtra("chatName"), getIntExtra("chatType", 0))
    }

    @Test
    fun signedInUserConnectsJoinsClubGroupAndSeesIt() {
        signIn()
        // another user writes to the signed-in one (100001) before the app starts
        V2TIMManager.getInstance().run {
            login("100002", "", ok)
            sendTextMessage("你好", "100001", V2TIMConversation.V2TIM_C2C, ok)
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var model: ConversationViewModel
            scenario.onActivity { model = ViewModelProvider(it)[ConversationViewModel::class.java] }
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); model.unreadCount.value == 1L }
            assertEquals("100001", V2TIMManager.getInstance().loginUser)

            val chat = listOf("TUIGroupChatActivity", "@TGS#_1_11_1", "潮人研究所", V2TIMConversation.V2TIM_GROUP)
            ChatNavigator.joinGroup2("@TGS#_1_11_1", "潮人研究所")
            scenario.onActivity { assertEquals(chat, it.startedChat()) }
            // already a member (10013): the chat opens again
            ChatNavigator.joinGroup2("@TGS#_1_11_1", "潮人研究所")
            scenario.onActivity { assertEquals(chat, it.startedChat()) }

            // the messages page as its route shows it (nothing in the first commit draws the HomeMsg icon)
            scenario.onActivity { it.setContent { LaunchedEffect(Unit) { model.load() }; ChatsPage(model) {} } }
            compose.onNodeWithText("社群聊天").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("@TGS#_1_11_1").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("@TGS#_1_11_1").performClick()
            scenario.onActivity { assertEquals(listOf("TUIGroupChatActivity", "@TGS#_1_11_1", "@TGS#_1_11_1", 2), it.startedChat()) }
        }
    }
}
