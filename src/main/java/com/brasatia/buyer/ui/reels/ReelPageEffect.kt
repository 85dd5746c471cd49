/*
 * Sets the shared playing flag, through setIsPlaying, to whether this reel's page is the current
 * one.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.runtime.MutableState

class ReelPageEffect(private val isCurrentPage: Boolean, private val isPlaying: MutableState<Boolean>) {
    fun invoke() {
        setIsPlaying(isPlaying, isCurrentPage)
    }
}
