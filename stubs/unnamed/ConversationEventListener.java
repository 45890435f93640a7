// Stand-in for Tencent TUIKit's conversation event listener, used because TUIKit isn't served on
// Maven Central. ConversationRepository reports new and changed conversations and the total unread
// count; the other members are the conversation list's own requests, which the stand-in never
// makes.
package unnamed;

import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public interface ConversationEventListener {
    void onNewConversation(List<ConversationInfo> conversationList);

    void onConversationChanged(List<ConversationInfo> conversationList);

    void updateTotalUnreadMessageCount(long unReadCount);

    void onReceiveMessage(String conversationID, boolean isTypingMessage);

    void onSyncServerFinish();

    long getSyncTime();

    void onUserStatusChanged(List<V2TIMUserStatus> userStatusList);

    void onFriendRemarkChanged(String id, String remark);

    void setConversationTop(String chatId, boolean isChecked, ConversationLoadCallback<Void> callback);

    void deleteConversation(String chatId, boolean isGroup);

    void clearConversationMessage(String chatId, boolean isGroup);

    void clearFoldMarkAndDeleteConversation(String conversationId);

    boolean isFolded(String chatId);
}
