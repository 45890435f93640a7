/*
 * Starts chat screens and loads conversation lists on top of the V2TIM SDK. Joining a group is
 * asynchronous: the join callbacks call back into openCircleChat or openGroupChat, and these
 * funnel into startChatActivity, which builds the Bundle and hands it to ActivityRouter.
 * openConversation builds its own Bundle and skips that funnel. Loading asks the shared
 * conversationRepository for one-to-one and group conversations separately, and the callbacks post
 * each result into the LiveData found in resultData under its ChatType.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.melnetro.life.util.ChatType
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import java.io.Serializable

object ChatNavigator {
    @JvmField
    val conversationRepository = ConversationRepository()

    /**
     * 加入圈子群组，成功则调起聊天窗口
     */
    fun joinCircleGroup(cateId: Int, circleId: Int, name: String) {
        // The id format must match the one openCircleChat builds, so that a join then opens the
        // same group; cateId 2 and circleId 15 give "@TGS#_2_15".
        val groupId = "@TGS#_" + cateId + "_" + circleId
        V2TIMManager.getInstance().joinGroup(groupId, "",
            CircleJoinCallback(cateId, circleId, name, groupId)
        )
    }

    /**
     * 加入群组，成功则调起聊天窗口
     */
    fun joinGroup2(groupId: String, name: String) {
        V2TIMManager.getInstance().joinGroup(groupId, "",
            GroupJoinCallback(groupId, name)
        )
    }

    /**
     * 拉取单聊和群聊会话，结果按类型写入 resultData
     */
    fun loadConversations(
        nextSeq: Long,
        resultData: Map<ChatType, MutableLiveData<List<ConversationInfo>>>
    ) {
        // Both loads run at once with the same nextSeq and a count of Int.MAX_VALUE, and they
        // finish in any order, each posting to its own entry of resultData.
        conversationRepository.loadConversationList(V2TIMConversation.V2TIM_C2C, nextSeq, Int.MAX_VALUE,
            P2PConversationCallback(resultData)
        )
        conversationRepository.loadConversationList(V2TIMConversation.V2TIM_GROUP, nextSeq, Int.MAX_VALUE,
            GroupConversationCallback(resultData)
        )
    }

    /**
     * 用户id 打开会话
     */
    fun openChat(
        chatId: Long,
        chatName: String = "",
        avatar: String = "",
        type: Int = V2TIMConversation.V2TIM_C2C
    ) {
        startChatActivity("$chatId", chatName, avatar, type)
    }

    /**
     * An empty chatId returns at once, and so does any type other than V2TIM_C2C or V2TIM_GROUP,
     * so no activity starts. The Bundle keys must match what the chat activities read.
     */
    fun startChatActivity(
        chatId: String,
        chatName: String,
        avatar: String,
        type: Int
    ) {
        if (TextUtils.isEmpty(chatId)) {
            return
        }
        val activityName: String
        val extras = Bundle()
        extras.putString("chatId", chatId)
        extras.putString("chatName", chatName)
        extras.putString("faceUrl", avatar)
        extras.putInt("chatType", type)
        // Only these two types map to an activity name. The else branch returns from the whole
        // function, so the partly filled Bundle is dropped.
        activityName = when (type) {
            V2TIMConversation.V2TIM_C2C -> {
                "TUIC2CChatActivity"
            }
            V2TIMConversation.V2TIM_GROUP -> {
                "TUIGroupChatActivity"
            }
            else -> return
        }
        ActivityRouter.startActivity(activityName, extras)
    }

    /**
     * 打开会话
     */
    fun openConversation(conversationInfo: ConversationInfo) {
        // This builds the Bundle itself rather than calling startChatActivity, so an empty id is
        // not checked here and any draft, the top flag and the group extras are added.
        val extras = Bundle()
        extras.putInt("chatType",
            if (conversationInfo.isGroup)
                V2TIMConversation.V2TIM_GROUP
            else
                V2TIMConversation.V2TIM_C2C
        )
        extras.putString("chatId", conversationInfo.id)
        extras.putString("chatName", conversationInfo.showName)
        // Draft keys are added only when a draft exists, so the screen gets no draftText or
        // draftTime for a conversation without one.
        if (conversationInfo.draft != null) {
            extras.putString("draftText", conversationInfo.draft.draftText)
            extras.putLong("draftTime", conversationInfo.draft.draftTime)
        }
        extras.putBoolean("isTopChat", conversationInfo.isTop)
        extras.putString("faceUrl", conversationInfo.faceUrl)
        // groupType and atInfoList go only to group chats. The cast needs the list from atInfoList to be
        // Serializable.
        if (conversationInfo.isGroup) {
            extras.putString("groupType", conversationInfo.groupType)
            val atInfoList = conversationInfo.atInfoList
            extras.putSerializable("atInfoList", atInfoList as Serializable)
        }
        ActivityRouter.startActivity(
            if (conversationInfo.isGroup) "TUIGroupChatActivity"
            else  "TUIC2CChatActivity", extras
        )
    }

    /**
     * 圈子 打开会话
     */
    fun openCircleChat(cateId: Int, circleId: Number, name: String) {
        // circleId is a Number here, but it is joined into the string just as in joinCircleGroup,
        // so an Int gives the same id.
        val groupId = "@TGS#_" + cateId + "_" + circleId
        startChatActivity(groupId, name, "", V2TIMConversation.V2TIM_GROUP)
    }

    /**
     * 打开群会话 群id 打开群会话
     * type是V2TIM_GROUP
     */
    fun openGroupChat(groupId: String, chatName: String) {
        startChatActivity(groupId, chatName, "", V2TIMConversation.V2TIM_GROUP)
    }
}
