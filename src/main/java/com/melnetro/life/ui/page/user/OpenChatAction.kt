/*
 * Click action that passes the user's id, nickname and picture to ChatNavigator.openChat, using an
 * empty string when the picture is null.
 */
package com.melnetro.life.ui.page.user

import com.melnetro.life.model.UserInfoVo

import unnamed.ChatNavigator

class OpenChatAction(
    private val vo: UserInfoVo
) : () -> Unit {
    override fun invoke() {
        ChatNavigator.openChat(vo.userId, vo.nickName, vo.profilePicture.orEmpty())
    }
}
