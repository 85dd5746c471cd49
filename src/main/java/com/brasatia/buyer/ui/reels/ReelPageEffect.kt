package com.brasatia.buyer.ui.reels

class ReelPageEffect(private val isCurrentPage: Boolean, private val isPlaying: androidx.compose.runtime.MutableState<Boolean>) {
    fun invoke() {
        // Playback follows page visibility, so only the current page plays and pages scrolled away
        // stop.
        setIsPlaying(isPlaying, isCurrentPage)
    }
}
