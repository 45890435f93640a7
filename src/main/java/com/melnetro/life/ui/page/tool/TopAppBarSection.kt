/*
 * Wraps the title row in a black TopAppBar and passes the back callback and title resource through
 * unchanged.
 */
package com.melnetro.life.ui.page.tool

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
internal fun TopAppBarSection(onBackClicked: () -> Unit, @StringRes titleResId: Int) {
    TopAppBar(
        modifier = Modifier.statusBarsPadding(),
        backgroundColor = Color.Black
    ) {
        TopAppBarContent(onBackClicked, titleResId)
    }
}
