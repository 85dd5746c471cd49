package com.brasatia.buyer.ui.reels

class ReelVideoPlayerDisposeEffect(private val exoPlayer: androidx.media3.exoplayer.ExoPlayer) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // Releasing here frees the player's decoders when the effect leaves composition; the
        // instance must not be used after this.
        exoPlayer.release()
    }
}
