/*
 * Builds the preview text for a conversation. A draft's text takes priority; otherwise the last
 * message goes through the TUIChatService "getDisplayString" call and is parsed as HTML.
 */
package unnamed

import android.text.Html
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

fun V2TIMMessage.conversationText(): CharSequence {
    val param: MutableMap<String?, Any?> = HashMap()
    param["v2TIMMessage"] = this
    val obj = ActivityRouter.callService(
        "TUIChatService",
        "getDisplayString",
        param
    )
    val htmlAppender = obj as String
    return Html.fromHtml(htmlAppender)
}

fun ConversationInfo.getLastMessageText(): CharSequence {
    // If either branch throws, including a failed String cast of the service result, the preview
    // becomes empty text.
    return try {
        if (draft != null) {
            draft.draftText
        } else {
            lastMessage.conversationText()
        }
    } catch (throwable: Exception) {
        ""
    }
}
