/*
 * Posts the loaded one-to-one conversations into the P2P LiveData of the given map. If the map has
 * no P2P entry, the result is not posted.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.melnetro.life.util.ChatType
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

/**
 * 获取会话列表成功，回调结果
 *
 */
class P2PConversationCallback(
    private val map: Map<ChatType, MutableLiveData<List<ConversationInfo>>>
) : ConversationLoadCallback<MutableList<out ConversationInfo>>() {

    /**
     * A failed load is ignored: nothing is logged or posted, so the P2P LiveData keeps its old
     * value.
     */
    public override fun onError(module: String, errCode: Int, errMsg: String) {
    }

    /**
     * postValue may be called off the main thread. A new list is posted rather than the list that
     * was passed in.
     */
    public override fun onSuccess(conversationInfoList: MutableList<out ConversationInfo>) {
        val size = conversationInfoList.size
        Logger.log("拉取单聊会话成功 个数:$size")
        map[ChatType.P2P]?.postValue(
            conversationInfoList.toMutableList()
        )
    }
}
