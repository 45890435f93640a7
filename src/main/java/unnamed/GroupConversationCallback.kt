/*
 * Sorts loaded group conversations by how many parts their conversationId splits into on "_", then
 * posts each bucket to the LiveData keyed by ChatType. Four parts go to CIRCLES and five to CLUBS.
 * Ids with any other count are dropped. Errors are only logged.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.melnetro.life.util.ChatType
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

/**
 * 获取会话列表成功，回调结果
 *
 */
class GroupConversationCallback(
    private val map: Map<ChatType, MutableLiveData<List<ConversationInfo>>>
) : ConversationLoadCallback<MutableList<out ConversationInfo>>() {

    public override fun onError(module: String, errCode: Int, errMsg: String) {
        Logger.log("拉取群聊会话失败 errCode${errCode},msg:${errMsg}")
    }

    public override fun onSuccess(conversationInfoList: MutableList<out ConversationInfo>) {
        val size = conversationInfoList.size
        Logger.log("拉取群聊会话成功 个数:$size")
        // A key is the number of parts after the split. For example, "a_b_c_d" has three
        // underscores, splits into four parts and lands in key 4.
        val groupMap =
            mutableMapOf<Int, MutableList<ConversationInfo>>()
        conversationInfoList.forEach { conversation ->
            Logger.log("拉取群聊会话 conversationId :${conversation.conversationId}")
            val subString: List<String> = conversation.conversationId.split("_")
            val groupSize = subString.size
            // putIfAbsent ensures a list exists, so computeIfPresent always finds one and appends
            // the conversation to it.
            groupMap.putIfAbsent(groupSize, mutableListOf())
            groupMap.computeIfPresent(groupSize) { key, value ->
                value.add(conversation)
                return@computeIfPresent value
            }
        }
        // A bucket is posted only if some id produced that count, so when no circle ids are
        // loaded, the CIRCLES LiveData keeps its previous value.
        if (groupMap.containsKey(4)) {
            val circles = groupMap[4]?.toMutableList()
            Logger.log("拉取群聊会话成功 圈子群组 个数:${circles?.size}")
            map[ChatType.CIRCLES]?.postValue(circles)
        }
        if (groupMap.containsKey(5)) {
            val clubs = groupMap[5]?.toMutableList()
            Logger.log("拉取群聊会话成功 社团群组 个数:${clubs?.size}")
            map[ChatType.CLUBS]?.postValue(clubs)
        }
    }
}
