// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), used because the real one isn't served on
// Maven Central. One conversation of the logged-in user: with a user (C2C, id "c2c_" + user
// id) or in a group (id "group_" + group id).
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String targetID;
    private V2TIMMessage lastMessage;
    private int unreadCount;
    private long timestamp;

    V2TIMConversation(int type, String targetID, long timestamp) {
        this.type = type;
        this.targetID = targetID;
        this.timestamp = timestamp;
    }

    public int getType() {
        return type;
    }

    /**
     * The other user's id for C2C, the group id for a group.
     */
    public String getTargetID() {
        return targetID;
    }

    public String getConversationID() {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + targetID;
    }

    /**
     * Group names and nicknames live on the IM server, which the stand-in does not have, so the
     * conversation shows the id.
     */
    public String getShowName() {
        return targetID;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    long getTimestamp() {
        return timestamp;
    }

    void received(V2TIMMessage message, boolean unread) {
        lastMessage = message;
        timestamp = message.getTimestamp();
        if (unread) {
            unreadCount++;
        }
    }
}
