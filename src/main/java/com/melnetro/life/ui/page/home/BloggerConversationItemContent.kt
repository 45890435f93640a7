/*
 * Draws one lazy-list row by looking up the conversation at the given index and passing it to
 * BloggerConversationItem; an index outside the list throws.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

class BloggerConversationItemContent(private val conversations: List<ConversationInfo>) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) = BloggerConversationItem(conversations[index])

}
