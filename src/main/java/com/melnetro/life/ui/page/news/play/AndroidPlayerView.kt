package com.melnetro.life.ui.page.news.play

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView

/** An ExoPlayer view showing the given player (the latest one passed), with its playback controls. */
@Composable
fun AndroidPlayerView(context: Context, player: ExoPlayer) {
    AndroidView(factory = {
        StyledPlayerView(context).apply { this.player = player }
    }, update = { it.player = player })
}

/**
 * An ExoPlayer view filling the modifier's bounds (cropped to fill); the playback controls show
 * only when enabled.
 */
@Composable
fun AndroidPlayerViewWithModifier(
    enabled: Boolean,
    modifier: Modifier,
    context: Context,
    simpleExoPlayer: ExoPlayer
) {
    AndroidView(modifier = modifier, factory = {
        StyledPlayerView(context).apply {
            useController = enabled
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            player = simpleExoPlayer
        }
    }, update = { it.player = simpleExoPlayer })
}
