/*
 * Shows a remote image at a fixed aspect ratio, then a box of the same size whose vertical
 * gradient fades from transparent into the page background. Both are emitted into the caller's
 * layout.
 */
package com.melnetro.life.ui.page.club

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import unnamed.ThemeColors

@Composable
fun TopImageView(url: String? = "") {
    // Width/height is 0.8259912, so a 375dp-wide image is about 454dp tall.
    AsyncImage(
        model = url, contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.8259912f)
    )
    val screenHeight = LocalConfiguration.current.screenWidthDp
    val screenDensity = LocalDensity.current
    // The gradient starts 199/375 of the screen width down, so it scales with the width. For
    // example, a 411dp-wide screen gives about 218dp.
    val screenOverlayImageNineSlice = (screenHeight * 199f / 375).dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.White.copy(alpha = 0f),
                        ThemeColors.pageBackground()
                    ), startY = with(screenDensity) {
                        // Brush takes pixels, so the dp offset is converted here; at density 3,
                        // 199dp becomes 597px.
                        screenOverlayImageNineSlice.toPx()
                    }
                )
            )
            .aspectRatio(0.8259912f)
    )
}
