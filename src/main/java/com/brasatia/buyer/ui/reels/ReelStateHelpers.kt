/*
 * Read and write the playing and muted flags of a reel page; the getters read MutableState.value,
 * so callers in composition still observe changes.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.runtime.MutableState

fun setIsPlaying(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun isPlayingValue(state: MutableState<Boolean>): Boolean = state.value

fun setMuted(state: MutableState<Boolean>, value: Boolean) { state.value = value }

fun isMutedValue(state: MutableState<Boolean>): Boolean = state.value
