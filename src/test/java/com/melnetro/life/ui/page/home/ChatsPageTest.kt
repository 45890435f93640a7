package com.melnetro.life.ui.page.home

import android.app.Activity
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.TestBackendRule
import com.melnetro.life.MainActivity
import com.melnetro.life.signIn
import com.melnetro.life.ui.page.club.ClubInfoAction
import com.melnetro.life.ui.page.club.ClubViewModel
import com.melnetro.netmodule.net.model.ClubDetail
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import unnamed.SuccessResult

/** K1, K2, K4: the IM connection of a signed-in user, joining a club's group chat from its page, the messages tab. */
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

    private fun waitText(text: String) = compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun signedInUserConnectsJoinsClubGroupFromItsPageAndSeesIt() {
        signIn("13800000004")
        // another user writes to the signed-in one (陈晨, 100004) before the app starts
        V2TIMManager.getInstance().run {
            login("100002", "", ok)
            sendTextMessage("你好", "100004", V2TIMConversation.V2TIM_C2C, ok)
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var model: ConversationViewModel
            lateinit var club: ClubViewModel
            scenario.onActivity {
                model = ViewModelProvider(it)[ConversationViewModel::class.java]
                club = ViewModelProvider(it)[ClubViewModel::class.java]
            }
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); model.unreadCount.value == 1L }
            assertEquals("100004", V2TIMManager.getInstance().loginUser)

            // follow tab -> clubs -> 潮人研究所
            val tabs = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)
            compose.waitUntil(15_000) { compose.onAllNodes(tabs).fetchSemanticsNodes().size == 3 }
            compose.onAllNodes(tabs)[1].performClick()
            waitText("社团")
            compose.onNodeWithText("社团").performClick()
            waitText("潮人研究所")
            compose.onNodeWithText("潮人研究所").performClick()
            waitText("每周一次球鞋交流")
            // the page's join-group action (0) with the club's detail as the page loads it; the
            // first commit's header sends only action 1, so no control of the page sends it
            club.fetch("1")
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); club.status.value != null }
            val detail = (club.status.value as SuccessResult<ClubDetail>).data
            val join = { a: Activity -> ClubInfoAction(a, Ref.ObjectRef<ClubDetail>().apply { element = detail }, club)(0, detail) }
            val chat = listOf("TUIGroupChatActivity", "@TGS#_1_11_1", "潮人研究所", V2TIMConversation.V2TIM_GROUP)
            scenario.onActivity { join(it); assertEquals(chat, it.startedChat()) }
            // already a member (10013): the chat opens again
            scenario.onActivity { join(it); assertEquals(chat, it.startedChat()) }

            // the messages page as its route shows it (nothing in the first commit draws the HomeMsg icon)
            scenario.onActivity { it.setContent { LaunchedEffect(Unit) { model.load() }; ChatsPage(model) {} } }
            compose.onNodeWithText("社群聊天").performClick()
            waitText("@TGS#_1_11_1")
            compose.onNodeWithText("@TGS#_1_11_1").performClick()
            scenario.onActivity { assertEquals(listOf("TUIGroupChatActivity", "@TGS#_1_11_1", "@TGS#_1_11_1", 2), it.startedChat()) }
        }
    }
}
