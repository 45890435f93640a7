/*
 * Provides a back-arrow icon button for top bars. The caller supplies the click action, and by
 * default it does nothing.
 */
package com.melnetro.life.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.melnetro.life.R

/**
 * 顶部返回按钮
 */
@Composable
fun BackView(
    modifier: Modifier = Modifier,
    tint: Color = Color.White,
    onClick: () -> Unit = {}
) {
    IconButton(
        onClick = onClick, modifier = modifier
    ) {
        // The tint defaults to white, so a caller on a light background should pass a darker
        // color. Accessibility services announce "back".
        Icon(
            painter = painterResource(id = R.drawable.ic_back_w),
            contentDescription = "back",
            tint = tint
        )
    }
}
