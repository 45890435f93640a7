/*
 * Composable that draws a fixed drawable icon in the theme's icon tint color, pushed down by 12 dp
 * of top padding.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnetro.life.R
import unnamed.AppTheme

@Composable
internal fun TopViewBaiIcon() {
    // A null contentDescription gives the icon no text for accessibility services.
    Icon(
        painter = painterResource(id = R.drawable.ic_msg_bai_icon),
        contentDescription = null,
        modifier = Modifier.padding(top = 12.dp),
        tint = AppTheme.colors.iconTint
    )
}
