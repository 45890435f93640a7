/*
 * Holds a channel's name, its member count and its messages in a Compose snapshot list, so that
 * readers recompose when the list changes.
 */
package unnamed

import androidx.compose.runtime.mutableStateListOf

class ChatChannel(
    val channelName: String,
    val channelMembers: Int,
    initialMessages: List<ChatMessage>
) {
    private val messageState = mutableStateListOf<ChatMessage>(*initialMessages.toTypedArray())
    val messages: List<ChatMessage> = messageState

    fun prependMessage(msg: ChatMessage) {
        // Inserting at index 0 keeps the newest message first.
        messageState.add(0, msg)
    }
}
