/*
 * Enumerates chat scopes, from one-to-one chats up to all messages.
 */
package com.melnetro.life.util

/**
 * 单聊，圈聊，会聊，圈和会聊，会和圈聊，所有消息
 */
enum class ChatType {
    P2P,
    CIRCLES,
    CLUBS,
    CIRCLES_CLUBS,
    CLUBS_IN_CIRCLE,
    All;
}
