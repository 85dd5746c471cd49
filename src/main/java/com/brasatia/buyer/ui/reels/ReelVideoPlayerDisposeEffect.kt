/*
 * Releases the ExoPlayer when its DisposableEffect leaves composition or its keys change.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class ReelVideoPlayerDisposeEffect(private val exoPlayer: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
