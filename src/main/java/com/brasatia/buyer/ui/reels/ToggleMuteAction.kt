/*
 * Flips the shared isMuted state by writing the negation of isMutedValue through setMuted.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.runtime.MutableState

class ToggleMuteAction(private val isMuted: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        setMuted(isMuted, !isMutedValue(isMuted))
    }
}
