package com.melnetro.life.ui.page.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnetro.life.GlobalUtil
import com.melnetro.life.util.ChatType
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import unnamed.ChatNavigator
import unnamed.Logger
import unnamed.SimpleConversationEventListener

/**
 * The chat tab's model, shared by the app shell: the conversation lists by chat type, the unread
 * count shown on the bottom bar and how conversation updates arrive (a live connection to the IM
 * once signed in, plain requests otherwise).
 */
class ConversationViewModel : ViewModel() {
    /** Unread messages over all conversations. */
    val unreadCount = MutableLiveData(0L)

    /** Conversations with bloggers (P2P), in circle groups and in club groups. */
    val conversations: Map<ChatType, MutableLiveData<MutableList<ConversationInfo>>> = mapOf(
        ChatType.P2P to MutableLiveData(),
        ChatType.CIRCLES to MutableLiveData(),
        ChatType.CLUBS to MutableLiveData(),
    )

    private val eventListener = SimpleConversationEventListener(conversations, unreadCount)
    private var listening = false

    /** True while updates come over the live connection. */
    var subscribed = false
        private set

    /** Signed in: log in to the IM as the user and take updates over the live connection. */
    fun connectSubSocket() {
        subscribed = true
        Logger.log("ConversationViewModel connectSubSocket")
        V2TIMManager.getInstance().login(GlobalUtil.getUserId(), GlobalUtil.getToken(), object : V2TIMCallback {
            override fun onSuccess() {
                if (!listening) {
                    listening = true
                    ChatNavigator.conversationRepository.addConversationEventListener(eventListener)
                }
                load()
            }

            override fun onError(code: Int, desc: String) {
                Logger.log("ConversationViewModel im login onError :$code,$desc")
            }
        })
    }

    /** Signed out: no live connection; the lists are fetched only when asked for. */
    fun switchSubHttp() {
        subscribed = false
        Logger.log("ConversationViewModel switchSubHttp")
    }

    /** Fetches the conversation lists into [conversations]. */
    @Suppress("UNCHECKED_CAST")
    fun load() {
        Logger.log("ConversationViewModel load, subscribed:$subscribed")
        ChatNavigator.loadConversations(0, conversations as Map<ChatType, MutableLiveData<List<ConversationInfo>>>)
    }
}
