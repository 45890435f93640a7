/*
 * Holds two shared composable lambdas: an upload-progress card and a bottom spacer. The card is a
 * rounded dark-gray panel with a white 40 dp spinner, an 8 dp gap and a white label reading
 * "uploading wallpaper". The spacer lambda has a ColumnScope receiver, so it can only run as a
 * child of a Column.
 */
package com.melnetro.life.ui.page.user

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletons_InfoModifyPageKt {
    @JvmField
    val lambda: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Padding follows background, so the gray rounded fill also covers the 12 dp and 15 dp
            // insets.
            Column(modifier = Modifier.background(color = Color(0xFF4C4C4C), shape = RoundedCornerShape(8.dp)).padding(horizontal = 12.dp, vertical = 15.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(modifier = Modifier.size(40.dp), color = Color.White)
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = "正在上传壁纸", color = Color.White)
            }
        }
    }
    /**
     * Its height follows the navigation bar inset, which keeps content above it clear of the
     * system navigation bar. When that inset is zero, the spacer takes no height.
     */
    @JvmField
    val lambda_1: @Composable ColumnScope.() -> Unit = {
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
