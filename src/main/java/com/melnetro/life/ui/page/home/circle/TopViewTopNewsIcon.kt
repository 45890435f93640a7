/*
 * Composable that shows a fixed drawable icon in the theme's icon tint, with no padding and no
 * accessibility description.
 */
package com.melnetro.life.ui.page.home.circle

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.melnetro.life.R
import unnamed.AppTheme

@Composable
internal fun TopViewTopNewsIcon() {
    Icon(painter = painterResource(id = R.drawable.ic_home_top_news), contentDescription = null, tint = AppTheme.colors.iconTint)
}
