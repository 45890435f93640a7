/*
 * Draws one of two drawable resources as a tappable image, using pair.second when checked and
 * pair.first otherwise; the checked state is held by the caller, and taps are reported through the
 * optional callback.
 */
package com.melnetro.life.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.melnetro.life.R
import com.melnetro.life.utils.clickable

@Composable
fun ZgCheckImage(
    checked: Boolean,
    pair: Pair<Int, Int> = Pair(R.drawable.ic_circle_uncheck, R.drawable.ic_circle_checked),
    modifier: Modifier = Modifier,
    alignment: Alignment = androidx.compose.ui.Alignment.Center,
    alpha: Float = 0.3f,
    colorFilter: ColorFilter? = null,
    onCheckedChange: ((Boolean) -> Unit)? = {}
) {
    // By default the image is drawn at 0.3 alpha; onCheckedChange receives the checked value
    // passed in, and a null callback makes the tap do nothing.
    Image(
        painter = painterResource(id = if (checked) pair.second else pair.first),
        contentDescription = null,
        modifier = modifier.clickable { onCheckedChange?.invoke(checked) },
        alignment = alignment,
        alpha = alpha,
        colorFilter = colorFilter
    )
}
