/*
 * Holds one shared composable lambda that draws the back arrow icon, tinted with the theme content
 * colour; the web view page passes it to IconButton as its content.
 */
package com.melnetro.life.ui.page.webview

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melnetro.life.R
import unnamed.ThemeColors

internal object ZgWebViewComposableSingletons {
    val backIcon = @Composable{
        Icon(
            painter = painterResource(id = R.drawable.ic_back_w),
            contentDescription = "Back",
            tint = ThemeColors.contentColor(),
        )
    }
}
