/*
 * Draws the edit-profile page's top bar with a fixed title and an opaque white background, pushed
 * below the status bar, and runs the constructor's onBack callback for the back action.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 编辑个人信息toolbar
 */

 class ModifyTopBar(private val onBack: () -> Unit) {
    @Composable
    fun Content() {
        // The status bar's inset height is used as top padding, so the bar is not drawn under the
        // status bar.
        val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        TopBar(
            title = "修改资料",
            backgroundColor = Color.White.copy(alpha = 1F),
            modifier = Modifier.padding(top = topPadding),
            back = onBack
        )
    }
}
