package com.brasatia.buyer.ui.reels

class ToggleMuteAction(private val isMuted: androidx.compose.runtime.MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        // Each call inverts the current mute flag; two quick taps return it to where it started.
        setMuted(isMuted, !isMutedValue(isMuted))
    }
}
