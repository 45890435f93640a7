package com.melnetro.life.utils

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource

import unnamed.Logger
import unnamed.MediaSourceUtil

/**
 * @desc: 视频播放类工具类
 */

/**
 * 背景视频播放，需要进行生命周期监听：页面销毁时暂停，重新进入时恢复播放
 */
@Composable
fun ExoPlayer.initRePlayListener() {
    // The effect below is keyed on this instance, so passing a different player disposes the old
    // effect before launching again for the new one.
    val player = this
    //视频播放生命周期管理
    DisposableEffect(player) {
        // Launch acts only when isPlaying is false and onDispose only when it is true; entering
        // while already playing does nothing.
        player.let { p ->
            if (!p.isPlaying) {
                Logger.info("DisposableEffect CirclesNdRanks launch exoPlayer 背景视频恢复播放")
                //因为是唯一播放，页面变化后需要重新播初始化
                p.prepare()
                //准备好了才能播放
                p.play()
            }
        }
        // Runs when the composable leaves composition, or before the effect restarts for a new
        // key.
        onDispose {
            player.let { p ->
                if (p.isPlaying) {
                    Logger.info("DisposableEffect CirclesNdRanks onDispose 背景视频暂停播放 ")
                    p.pause()
                }
            }
        }
    }
}

/**
 * raw达成一个播放器
 */
fun Int.createRawPlayer(context: Context, playWhenReady: Boolean): ExoPlayer {
    //raw资源的URL转为URI类型的数据
    val rawDataSource = RawResourceDataSource(context).apply {
        // The Int receiver is taken as a raw resource id and turned into a raw-resource URI.
        open(DataSpec(RawResourceDataSource.buildRawResourceUri(this@createRawPlayer)))
    }
    //创建ExoPlayer实例。
    val player = ExoPlayer.Builder(context).build()
    Logger.info("raw资源 Int.player 方法创建类播放器, ExoPlayer：$player")
    player.apply {
        setPlayWhenReady(playWhenReady)
        setRepeatMode(Player.REPEAT_MODE_ALL)
        //监听
        addListener(object : Player.Listener {

            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
                Logger.debug("onPositionDiscontinuity reason=$reason")
            }

            // Set by a retry, cleared once the player is ready again.
            private var retried = false

            // Every playback error is logged, then prepare() is called again on the same player from
            // inside its own listener, once: an error that the retry meets again leaves the player stopped.
            override fun onPlayerError(error: PlaybackException) {
                Logger.error("onPlayerError reason=$error")
                super.onPlayerError(error)
                if (!retried) {
                    retried = true
                    player.prepare()
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
                Logger.debug("onTimelineChanged reason=$reason")
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                // Idle falls through to else.
                when (state) {
                    //加载到缓存区
                    Player.STATE_BUFFERING -> {
                        Logger.debug("ExoPlayer.STATE_BUFFERING")
                    }
                    //可以播放
                    Player.STATE_READY -> {
                        retried = false
                        Logger.debug("ExoPlayer.STATE_READY")
                    }
                    //已经播放完毕
                    Player.STATE_ENDED -> {
                        Logger.debug("ExoPlayer.STATE_ENDED")
                    }
                    //其他状态
                    else -> {
                        Logger.debug("ExoPlayer.else")
                    }
                }
            }

            override fun onIsPlayingChanged(isPlay: Boolean) {
                super.onIsPlayingChanged(isPlay)
                Logger.debug("isPlay=$isPlay")
            }
        })//监听器
        setVolume(0f)//音量
    }
    // 度量要播放的内容，你可以在字符串网络 URL 和 raw 资源 URI
    val mediaItem = MediaItem.fromUri(rawDataSource.uri!!)
    rawDataSource.close()
    player.apply {
        // The media item is set before prepare() is called on the player.
        setMediaItem(mediaItem)
        prepare()//资源准备
    }
    return player
}

/**
 * A player for this URL, kept across recompositions and released when it leaves the composition.
 */
@Composable
fun String.rememberUrlPlayer(context: Context): ExoPlayer {
    val player = remember(this) { createUrlPlayer(context) }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    return player
}

/**
 * URL资源等
 */
fun String.createUrlPlayer(context: Context, playWhenReady: Boolean = true): ExoPlayer {
    //创建ExoPlayer实例。
    val player = ExoPlayer.Builder(context).build()
    Logger.info("url 资源等 String.player 方法创建类播放器, ExoPlayer：$player")
    player.apply {
        setPlayWhenReady(playWhenReady)
        setRepeatMode(Player.REPEAT_MODE_OFF)
        //监听
        addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(reason: Int) {
                super.onPositionDiscontinuity(reason)
                Logger.debug("onPositionDiscontinuity reason=$reason")
            }

            private var retried = false

            // Retried once, as the raw player's errors are.
            override fun onPlayerError(error: PlaybackException) {
                Logger.error("onPlayerError reason=$error")
                super.onPlayerError(error)
                if (!retried) {
                    retried = true
                    player.prepare()
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                super.onTimelineChanged(timeline, reason)
                Logger.debug("onTimelineChanged reason=$reason")
            }

            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    //加载到缓存区
                    Player.STATE_BUFFERING -> {
                        Logger.debug("ExoPlayer.STATE_BUFFERING")
                    }
                    //可以播放
                    Player.STATE_READY -> {
                        retried = false
                        Logger.debug("ExoPlayer.STATE_READY")
                    }
                    //已经播放完毕
                    Player.STATE_ENDED -> {
                        Logger.debug("ExoPlayer.STATE_ENDED")
                    }
                    //其他状态
                    else -> {
                        Logger.debug("ExoPlayer.else")
                    }
                }
            }

            override fun onIsPlayingChanged(isPlay: Boolean) {
                super.onIsPlayingChanged(isPlay)
                Logger.debug("isPlay=$isPlay")
            }
        })//监听器
    }
    // Case-insensitive suffix check: "a/B.M3U8" goes to HLS, but "a/b.m3u8?t=1" does not end with
    // .m3u8 and takes the generic source.
    val mediaSource = if (endsWith(".m3u8", true)) MediaSourceUtil.createHlsMediaSource(
        context, this//this是string
    ) else MediaSourceUtil.createMediaSource(context, this)
    // Unlike createRawPlayer, neither prepare() nor setVolume(0f) is called here; the player gets only its
    // listener and source.
    player.setMediaSource(mediaSource)
    return player
}
