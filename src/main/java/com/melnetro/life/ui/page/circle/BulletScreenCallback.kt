/*
 * A text callback that does nothing, shared through one companion instance.
 */
package com.melnetro.life.ui.page.circle

internal class BulletScreenCallback : (String) -> Unit {
    override fun invoke(text: String) {
        // 空
    }

    companion object {
        val instance = BulletScreenCallback()
    }
}
