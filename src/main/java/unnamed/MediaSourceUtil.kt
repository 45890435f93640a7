/*
 * Builds ExoPlayer media sources for a video address, each reading through a DefaultDataSource;
 * the caller picks HLS or progressive, since nothing here inspects the URL.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/** Media sources for a video address: HLS playlists and plain (progressive) files. */
object MediaSourceUtil {
    fun createHlsMediaSource(context: Context, url: String): MediaSource =
        HlsMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(url))

    /**
     * For plain files such as MP4, read as one continuous stream.
     */
    fun createMediaSource(context: Context, url: String): MediaSource =
        ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context)).createMediaSource(MediaItem.fromUri(url))
}
