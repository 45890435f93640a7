package unnamed

import androidx.lifecycle.MutableLiveData
import com.melnetro.life.util.ChatType
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

class SimpleConversationEventListener(
    private val resultData: Map<ChatType, MutableLiveData<MutableList<ConversationInfo>>>,
    private val unReadCountData: MutableLiveData<Long>
) : ConversationEventListener {

    /**
     * Nothing in this class reassigns it, so getSyncTime reports 0.
     */
    private var timestamp: Long = 0

    override fun onFriendRemarkChanged(id: String?, remark: String?) {
        Logger.log("SimpleConversationEventListener imsdk onFriendRemarkChanged ")
    }

    override fun setConversationTop(chatId: String?, isChecked: Boolean, iuiKitCallBack: ConversationLoadCallback<Void>?) {
        Logger.log("SimpleConversationEventListener imsdk setConversationTop chatId $chatId")
    }

    override fun clearFoldMarkAndDeleteConversation(conversationId: String?) {
        Logger.log("SimpleConversationEventListener imsdk clearFoldMarkAndDeleteConversation conversationId:$conversationId")
    }

    override fun onReceiveMessage(conversationID: String, isTypingMessage: Boolean) {
        Logger.log("SimpleConversationEventListener imsdk onReceiveMessage conversationID:$conversationID ")
    }

    override fun deleteConversation(chatId: String, isGroup: Boolean) {
        Logger.log("SimpleConversationEventListener imsdk deleteConversation")
    }

    override fun getSyncTime(): Long = timestamp

    override fun onSyncServerFinish() {
        Logger.log("SimpleConversationEventListener imsdk onSyncServerFinish")
    }

    override fun onConversationChanged(conversationList: MutableList<ConversationInfo>) {
        Logger.log("SimpleConversationEventListener imsdk onConversationChanged ${conversationList.getOrNull(0)}")
        // Conversation IDs are grouped by how many "_"-separated parts they have: 2 parts go to
        // P2P, 4 to CIRCLES and 5 to CIRCLES_CLUBS. Any other count is ignored.
        val whatChanged = conversationList.groupBy { it.conversationId.split("_").size }

        whatChanged[2]?.let {
            val list = arrayListOf<ConversationInfo>()
            // Rebuilds the current list in its existing order and swaps in changed entries by
            // conversationId. IDs not already in the list are not added.
            resultData[ChatType.P2P]?.value?.forEach { conversationInfo ->
                list.add(conversationList.firstOrNull { conversationInfo.conversationId == it.conversationId } ?: conversationInfo)
            }

            // A new list instance is posted, so observers always receive a replacement rather than
            // the old list.
            resultData[ChatType.P2P]?.postValue(list)
        }
        whatChanged[4]?.let {
            val list = arrayListOf<ConversationInfo>()
            resultData[ChatType.CIRCLES]?.value?.forEach { conversationInfo ->
                list.add(conversationList.firstOrNull { conversationInfo.conversationId == it.conversationId } ?: conversationInfo)
            }

            resultData[ChatType.CIRCLES]?.postValue(list)
        }
        whatChanged[5]?.let {
            val list = arrayListOf<ConversationInfo>()
            resultData[ChatType.CIRCLES_CLUBS]?.value?.forEach { conversationInfo ->
                list.add(conversationList.firstOrNull { conversationInfo.conversationId == it.conversationId } ?: conversationInfo)
            }

            resultData[ChatType.CIRCLES_CLUBS]?.postValue(list)
        }
    }

    override fun onNewConversation(conversationList: MutableList<ConversationInfo>) {
        Logger.log("SimpleConversationEventListener imsdk onNewConversation ")
        conversationList.forEach {
            val conversationSplit = it.conversationId.split("_")
            // A conversation is skipped when its type has no map entry or the LiveData holds no
            // value yet.
            val list: MutableList<ConversationInfo> =
                if (it.type == 1) {
                    resultData[ChatType.P2P]?.value ?: return@forEach
                } else if (conversationSplit.size == 4) {
                    resultData[ChatType.CIRCLES]?.value ?: return@forEach
                } else if (conversationSplit.size == 5) {
                    resultData[ChatType.CLUBS]?.value ?: return@forEach
                } else return@forEach

            list.add(it)
        }
    }

    override fun onUserStatusChanged(userStatusList: MutableList<V2TIMUserStatus>?) {
        Logger.log("SimpleConversationEventListener imsdk onUserStatusChanged ")
    }

    override fun clearConversationMessage(chatId: String?, isGroup: Boolean) {
        Logger.log("SimpleConversationEventListener imsdk clearConversationMessage")
    }

    override fun updateTotalUnreadMessageCount(unReadCount: Long) {
        Logger.log("SimpleConversationEventListener imsdk updateTotalUnreadMessageCount unReadCount:$unReadCount ")
        // postValue accepts calls from any thread. Only the latest pending value reaches
        // observers.
        unReadCountData.postValue(unReadCount)
    }

    /**
     * No conversation is ever reported as folded.
     */
    override fun isFolded(chatId: String): Boolean {
        return false
    }
}
