/*
 * Lays out a top bar row with a back button, a centered title and an invisible button on the
 * right.
 */
package com.melnetro.life.ui.page.tool

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.melnetro.life.R

@Composable
internal fun RowScope.TopAppBarContent(onBackClicked: () -> Unit, @StringRes titleResId: Int) {
    IconButton(onClick = onBackClicked) {
        Icon(painter = painterResource(R.drawable.ic_back_arrow), contentDescription = null)
    }
    Text(text = stringResource(titleResId), modifier = Modifier.weight(1f), textAlign = TextAlign.Center, color = Color.White, fontSize = 16.sp)
    // A disabled, transparent copy of the back icon takes the same width as the real one, so the
    // title is centered on the bar and not just in the leftover space.
    IconButton(onClick = {}, enabled = false) {
        Icon(painter = painterResource(R.drawable.ic_back_arrow), contentDescription = null, tint = Color.Transparent)
    }
}
