/*
 * Flips the shared isPlaying state by writing the negation of isPlayingValue through setIsPlaying.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.runtime.MutableState

class TogglePlayingAction(private val isPlaying: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setIsPlaying(isPlaying, !isPlayingValue(isPlaying))
    }
}
