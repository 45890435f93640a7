/*
 * Renders the top video from the detail's video and cover URLs, passing empty strings when the
 * detail or either URL is null.
 */
package com.melnetro.life.ui.page.news

import androidx.compose.runtime.Composable

import com.melnetro.netmodule.net.model.VideoDetailVO

class VideoInfoTopContent(private val vo: VideoDetailVO?, private val onClick: () -> Unit) {

    @Composable
    operator fun invoke() {
        val vUrl = vo?.url ?: ""
        val cUrl = vo?.frontUrl ?: ""
        renderTopVideo(vUrl, cUrl, onClick)
    }
}
