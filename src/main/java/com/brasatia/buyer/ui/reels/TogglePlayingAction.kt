package com.brasatia.buyer.ui.reels

class TogglePlayingAction(private val isPlaying: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Reads the current state before flipping it, so each tap inverts whatever the state holds
        // at that moment.
        setIsPlaying(isPlaying, !isPlayingValue(isPlaying))
    }
}
