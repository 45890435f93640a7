// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), used because the real one isn't served on
// Maven Central. A small IM kept in memory for the running app: who is logged in, who is in which
// group, each user's conversations with their last message and unread count. Joining a group
// opens its conversation; a text message goes to the conversations of everyone it reaches and is
// unread for all but the sender. Callbacks run on the calling thread, before the call returns.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    private static final int ERR_NOT_GROUP_MEMBER = 10007;
    private static final int ERR_ALREADY_GROUP_MEMBER = 10013;

    private static V2TIMManager instance;
    private static Object instanceApp;

    private final Map<String, Set<String>> groupMembers = new HashMap<>();
    private final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();
    private String loginUser = "";
    private long clock;

    /**
     * One IM per running application; a new application (as in each Robolectric test) starts
     * empty.
     */
    public static synchronized V2TIMManager getInstance() {
        Object app = currentApplication();
        if (instance == null || instanceApp != app) {
            instance = new V2TIMManager();
            instanceApp = app;
        }
        return instance;
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        notifyUnreadCount();
        callback.onSuccess();
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = "";
        notifyUnreadCount();
        callback.onSuccess();
    }

    /**
     * Before any login the stand-in acts for an anonymous user, "".
     */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Set<String> members = groupMembers.computeIfAbsent(groupID, id -> new LinkedHashSet<>());
        if (!members.add(loginUser)) {
            callback.onError(ERR_ALREADY_GROUP_MEMBER, "already group member");
            return;
        }
        conversation(loginUser, V2TIMConversation.V2TIM_GROUP, groupID);
        callback.onSuccess();
    }

    public synchronized void sendTextMessage(String text, String targetID, int conversationType, V2TIMCallback callback) {
        V2TIMMessage message = new V2TIMMessage(loginUser, text, tick());
        if (conversationType == V2TIMConversation.V2TIM_GROUP) {
            Set<String> members = groupMembers.get(targetID);
            if (members == null || !members.contains(loginUser)) {
                callback.onError(ERR_NOT_GROUP_MEMBER, "not a group member");
                return;
            }
            for (String member : members) {
                receive(member, V2TIMConversation.V2TIM_GROUP, targetID, message);
            }
        } else {
            receive(loginUser, V2TIMConversation.V2TIM_C2C, targetID, message);
            receive(targetID, V2TIMConversation.V2TIM_C2C, loginUser, message);
        }
        callback.onSuccess();
    }

    /**
     * The logged-in user's conversations, the latest first.
     */
    public synchronized List<V2TIMConversation> getConversationList() {
        List<V2TIMConversation> list = new ArrayList<>(conversationsOf(loginUser).values());
        list.sort(Collections.reverseOrder(Comparator.comparingLong(V2TIMConversation::getTimestamp)));
        return list;
    }

    public synchronized long getTotalUnreadMessageCount() {
        long total = 0;
        for (V2TIMConversation conversation : conversationsOf(loginUser).values()) {
            total += conversation.getUnreadCount();
        }
        return total;
    }

    public synchronized void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    private void receive(String user, int type, String targetID, V2TIMMessage message) {
        V2TIMConversation conversation = conversation(user, type, targetID);
        conversation.received(message, !user.equals(message.getSender()));
        if (user.equals(loginUser)) {
            for (V2TIMConversationListener listener : listeners) {
                listener.onConversationChanged(Collections.singletonList(conversation));
            }
            notifyUnreadCount();
        }
    }

    private V2TIMConversation conversation(String user, int type, String targetID) {
        Map<String, V2TIMConversation> own = conversationsOf(user);
        V2TIMConversation conversation = new V2TIMConversation(type, targetID, tick());
        V2TIMConversation existing = own.putIfAbsent(conversation.getConversationID(), conversation);
        if (existing != null) {
            return existing;
        }
        if (user.equals(loginUser)) {
            for (V2TIMConversationListener listener : listeners) {
                listener.onNewConversation(Collections.singletonList(conversation));
            }
        }
        return conversation;
    }

    private Map<String, V2TIMConversation> conversationsOf(String user) {
        return conversations.computeIfAbsent(user, u -> new HashMap<>());
    }

    private void notifyUnreadCount() {
        long total = getTotalUnreadMessageCount();
        for (V2TIMConversationListener listener : listeners) {
            listener.onTotalUnreadMessageCountChanged(total);
        }
    }

    /**
     * Wall-clock milliseconds, strictly increasing so that the order of events is kept.
     */
    private long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis());
        return clock;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
