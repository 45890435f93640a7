package com.melnetro.life.ui.page.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.Logger

/**
 * The chat tab's model, shared by the app shell: the unread count shown on the bottom bar and how
 * conversation updates arrive (a live connection once signed in, plain requests otherwise).
 */
class ConversationViewModel : ViewModel() {
    /** Unread messages over all conversations. */
    val unreadCount = MutableLiveData(0L)

    /** True while updates come over the live connection. */
    var subscribed = false
        private set

    /** Signed in: take updates over the live connection. */
    fun connectSubSocket() {
        subscribed = true
        Logger.log("ConversationViewModel connectSubSocket")
    }

    /** Signed out: updates only when asked for. */
    fun switchSubHttp() {
        subscribed = false
        Logger.log("ConversationViewModel switchSubHttp")
    }

    /** Loads the conversation lists (the chat module fills them). */
    fun load() {
        Logger.log("ConversationViewModel load, subscribed:$subscribed")
    }
}
