// Stand-in for Tencent TUIKit's conversation provider, used because TUIKit isn't served on Maven
// Central. Reads the logged-in user's conversations from the IM (V2TIMManager) as ConversationInfo.
package unnamed;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationRepository {

    /**
     * Hands the callback up to count conversations of the given type (V2TIM_C2C or V2TIM_GROUP),
     * latest first, skipping the first nextSeq of them.
     */
    public void loadConversationList(int type, long nextSeq, int count,
                                     ConversationLoadCallback<? super List<ConversationInfo>> callback) {
        List<ConversationInfo> list = new ArrayList<>();
        long skipped = 0;
        for (V2TIMConversation conversation : V2TIMManager.getInstance().getConversationList()) {
            if (conversation.getType() != type || skipped++ < nextSeq) {
                continue;
            }
            if (list.size() >= count) {
                break;
            }
            list.add(new ConversationInfo(conversation));
        }
        callback.onSuccess(list);
    }

    /**
     * From now on the listener hears of new and changed conversations and of the total unread
     * count, which it is told at once.
     */
    public void addConversationEventListener(ConversationEventListener listener) {
        V2TIMManager manager = V2TIMManager.getInstance();
        manager.addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversations) {
                listener.onNewConversation(wrap(conversations));
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversations) {
                listener.onConversationChanged(wrap(conversations));
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                listener.updateTotalUnreadMessageCount(totalUnreadCount);
            }
        });
        listener.updateTotalUnreadMessageCount(manager.getTotalUnreadMessageCount());
    }

    private static List<ConversationInfo> wrap(List<V2TIMConversation> conversations) {
        List<ConversationInfo> list = new ArrayList<>();
        for (V2TIMConversation conversation : conversations) {
            list.add(new ConversationInfo(conversation));
        }
        return list;
    }
}
