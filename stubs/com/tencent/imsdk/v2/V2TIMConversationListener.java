// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), used because the real one isn't served on
// Maven Central. Told about changes to the logged-in user's conversations.
package com.tencent.imsdk.v2;

import java.util.List;

public interface V2TIMConversationListener {
    void onNewConversation(List<V2TIMConversation> conversations);

    void onConversationChanged(List<V2TIMConversation> conversations);

    void onTotalUnreadMessageCountChanged(long totalUnreadCount);
}
