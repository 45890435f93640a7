package com.melnetro.life.ui.page.home

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

/**
 * Holds no state; every call ignores its argument.
 */
object CircleConversationItemClick {

    // Default click handler; does nothing
    operator fun invoke(conversation: ConversationInfo) {
    }
}
