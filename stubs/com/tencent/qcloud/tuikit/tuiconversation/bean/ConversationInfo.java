// Stand-in for Tencent TUIKit's conversation module (com.tencent.qcloud.tuikit.tuiconversation),
// used because the real one isn't served on Maven Central. A conversation as the conversation
// list shows it, read from the IM's V2TIMConversation.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;

public class ConversationInfo {
    private final V2TIMConversation conversation;

    public ConversationInfo(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public String getConversationId() {
        return conversation.getConversationID();
    }

    /**
     * The other user's id, or the group id.
     */
    public String getId() {
        return conversation.getTargetID();
    }

    public int getType() {
        return conversation.getType();
    }

    public boolean isGroup() {
        return conversation.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    public String getShowName() {
        return conversation.getShowName();
    }

    public V2TIMMessage getLastMessage() {
        return conversation.getLastMessage();
    }

    /**
     * No chat screen here leaves drafts, so there is none.
     */
    public DraftInfo getDraft() {
        return null;
    }

    /**
     * The stand-in pins no conversation.
     */
    public boolean isTop() {
        return false;
    }

    /**
     * The stand-in IM holds no avatars.
     */
    public String getFaceUrl() {
        return "";
    }

    /**
     * Groups are joined freely with joinGroup, so each is a public group.
     */
    public String getGroupType() {
        return isGroup() ? "Public" : "";
    }

    /**
     * Ids of the group messages that @-mention the user; the stand-in sends no mentions.
     */
    public ArrayList<String> getAtInfoList() {
        return new ArrayList<>();
    }
}
