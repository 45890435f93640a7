/*
 * Shows content centred over a looping pulse: a round, tinted disc with a gradient border grows
 * and scales up, then snaps back. Three floats come from one infinite transition, and each uses
 * the same 3000 ms linear tween with Restart mode, so they stay in step. The size changes the
 * layout box, while the scale enlarges only the drawing.
 */
package com.melnetro.life.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun AnimateMatchBox(
    modifier: Modifier = Modifier.fillMaxSize(),
    content: @Composable () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition()
    // Restart jumps back to 1 after reaching 3 instead of reversing, so halfway through, at 1500
    // ms, the scale is 2.
    val scaleX by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, 0, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    val scaleY by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, 0, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // Halfway through, the size is 80 dp and the scale is 2, so the disc is drawn about 160 dp
    // wide while its layout stays 80 dp.
    val size by infiniteTransition.animateFloat(
        initialValue = 60f,
        targetValue = 100f,
        animationSpec = infiniteRepeatable(
            animation = tween(3000, 0, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Pulsing ring drawn behind the content
        Box(
            modifier = Modifier
                .size(size.dp)
                .background(Color(0xFFFFF2EE), shape = RoundedCornerShape(50))
                .border(
                    width = 1.dp,
                    brush = Brush.verticalGradient(
                        listOf(Color(0xFFFF7A51), Color(0xFFFFDB5C))
                    ),
                    shape = RoundedCornerShape(50)
                )
                .scale(scaleX, scaleY)
                .clip(RoundedCornerShape(50))
        )
        // Children of a Box are drawn in order, so the content, placed after the ring, appears on
        // top of it.
        content()
    }
}
