/*
 * Maps the optional user proto to a UserInfoVo and passes it, with the back callback, to
 * TopBarNdTopInfo.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.runtime.Composable
import com.melnetro.life.model.UserInfoProto
import com.melnetro.life.model.UserInfoVo
import unnamed.UserInfoMapper

internal class MinePhotosTopBar(
  private val mineInfoProto: UserInfoProto.UserInfo?,
  private val dispatchEvent: () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    invokeOf()
  }

  fun userInfoVoOf(): UserInfoVo {
    // A null proto yields a default UserInfoVo, so the bar still renders. The mapping runs again
    // on each recomposition.
    return mineInfoProto?.let { UserInfoMapper.toUserInfoVo(it) } ?: UserInfoVo()
  }

  @Composable
  fun invokeOf() {
    TopBarNdTopInfo(
      userInfo = userInfoVoOf(),
      onBack = dispatchEvent
    )
  }
}
