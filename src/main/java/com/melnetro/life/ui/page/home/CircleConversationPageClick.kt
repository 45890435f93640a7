/*
 * Handles a click on a circle conversation and logs every click first. Only ids starting with
 * "group_" open a group chat, using the rest of the id and the conversation's display name.
 */
package com.melnetro.life.ui.page.home

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import unnamed.ChatNavigator
import unnamed.Logger

object CircleConversationPageClick {

    operator fun invoke(conversation: ConversationInfo) {
        Logger.log("TODO 去聊天页面")
        val conversationId = conversation.conversationId
        if (conversationId.startsWith("group_")) {
            // Strip the "group_" prefix to get the group id
            val substring = conversation.conversationId.substring(6)
            ChatNavigator.openGroupChat(substring, conversation.showName,)
        }
    }
}
