/*
 * Draws the message screen. The three conversation LiveData lists are observed once at the top and
 * passed to a three-page horizontal pager, with a row above it that shares the pager's state. The
 * circle and club pages hand each tap to CircleConversationPageClick. The blogger page wraps each
 * row in a tap target that reports the conversation id. ConversationRow draws every row the same
 * way: name, last-message text and a divider.
 */
package com.melnetro.life.ui.page.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.rememberPagerState
import com.melnetro.life.ui.EasyNavDest
import com.melnetro.life.ui.components.ZgHorizontalPager
import com.melnetro.life.util.ChatType
import com.melnetro.life.utils.clickable
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import unnamed.ThemeColors
import unnamed.getLastMessageText

/**
 * 消息：圈子聊天、社群聊天、博主私信三个分页，各自列出对应会话
 */
@Composable
fun ChatsPage(model: ConversationViewModel, onNavigate: (Pair<EasyNavDest, String>) -> Unit) {
    // getValue fails if a key is missing, so the model's map must hold all three ChatType entries
    // before this page composes.
    val circleConversations = model.conversations.getValue(ChatType.CIRCLES).observeAsState()
    val clubConversations = model.conversations.getValue(ChatType.CLUBS).observeAsState()
    val bloggerConversations = model.conversations.getValue(ChatType.P2P).observeAsState()
    // The row above and the pager below share one state. The row also gets a coroutine scope tied
    // to this composition.
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            ChatsPagerContent(scope, pagerState).run { invoke(pagerState) }
        }
        // The page count is fixed at 3, one per observed list. The page index goes to
        // ChatsSwipeRefreshContent, which receives all three states and chooses among them.
        ZgHorizontalPager(state = pagerState, pageCount = 3) {
            ChatsSwipeRefreshContent(circleConversations, clubConversations, bloggerConversations, onNavigate)(it)
        }
    }
}

/** 圈子群聊会话，点击进入群聊 */
@Composable
fun CircleConversationPage(conversations: List<ConversationInfo>) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The row itself takes the tap and forwards the conversation to the shared click handler.
        items(conversations) { ConversationRow(it) { CircleConversationPageClick(it) } }
    }
}

/** 社团群聊会话，点击进入群聊 */
@Composable
fun ClubConversationPage(conversations: List<ConversationInfo>) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Club rows reuse CircleConversationPageClick, so a tap here is handled exactly like a tap
        // on a circle row.
        items(conversations) { ConversationRow(it) { CircleConversationPageClick(it) } }
    }
}

/** 博主私信会话，点击把会话对方的 id 交给 onClick */
@Composable
fun BloggerConversationPage(conversations: List<ConversationInfo>, onClick: (String) -> Unit) {
    // Built once per composition from the whole list. Each lazy item then runs it for its own
    // index.
    val itemContent = BloggerConversationItemContent(conversations)
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Items are indexed rather than given directly, so the tap can look up the conversation id
        // by position. The Column around each row takes the click.
        items(conversations.size) { index ->
            Column(modifier = Modifier.clickable { onClick(conversations[index].id) }) {
                // this@items is the LazyItemScope, which the renderer needs as its receiver.
                itemContent.run { this@items.invoke(index) }
            }
        }
    }
}

/**
 * Passing null gives the row no click of its own. The enclosing Column in BloggerConversationPage
 * handles taps.
 */
@Composable
fun BloggerConversationItem(conversation: ConversationInfo) = ConversationRow(conversation, null)

/** 会话名与最后一条消息（有草稿时为草稿） */
@Composable
private fun ConversationRow(conversation: ConversationInfo, onClick: (() -> Unit)?) {
    // Without onClick the row takes no taps: the blogger page's item around it does.
    Column(modifier = Modifier
        .fillMaxWidth()
        .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
        .padding(start = 16.dp, end = 16.dp, top = 12.dp)) {
        // Long names are cut to one line and end with an ellipsis.
        Text(
            text = conversation.showName,
            color = ThemeColors.textPrimary(),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Whatever getLastMessageText returns is turned into a String before display.
        Text(
            text = conversation.getLastMessageText().toString(),
            color = ThemeColors.textSecondary(),
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 4.dp, bottom = 12.dp)
        )
        // The divider sits inside the Column's 16dp start and end padding, so it is inset on both
        // sides.
        Divider(color = Color(0xFFECECEC))
    }
}
