package com.melnetro.life.ui.main.nav

import com.melnetro.life.ui.ZgAppState

/**
 * ZgNavUp31 是一个 class，实现了 () -> Unit 接口
 *
 * 当调用 ZgNavUp31 的实例（即执行 invoke 方法）时，会调用 ZgAppState 的 up 方法
 */
class ZgNavUp31(
    private val appState: ZgAppState
): () -> Unit {
    /**
     * Takes no arguments, so it fits any plain () -> Unit callback slot.
     */
    override fun invoke() {
        appState.up()
    }
}
