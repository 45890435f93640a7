/*
 * Shows a centered picture with a caption laid over its bottom edge, for both error and empty
 * states. By default it uses the meiwang image and the net_error string.
 */
package com.melnetro.life.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.melnetro.life.R
import unnamed.ThemeColors

/**
 * 错误 或 空状态
 */
@Composable
fun ErrorOrEmptyView(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(Color.White),
    @DrawableRes image: Int = R.mipmap.meiwang,
    @StringRes text: Int = R.string.net_error
) {
    // The default modifier fills the screen with white. A caller who passes their own modifier
    // replaces both, so they must add sizing and background themselves.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // 图片与底部文字叠放在同一个内层 Box 中
        Box {
            // A null contentDescription marks the picture as decorative for accessibility
            // services.
            Image(painter = painterResource(id = image), contentDescription = null)
            // A text id of zero or less shows no caption, so stringResource is never called with
            // an invalid id. The caption sits at BottomCenter and overlaps the lower part of the
            // image rather than sitting below it.
            Text(
                text = if (text <= 0) "" else stringResource(text),
                color = ThemeColors.textColor(), fontSize = 14.sp,
                letterSpacing = 0.sp, modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}
