/*
 * Draws the mute button's white speaker icon at 18dp, choosing it from the shared isMuted state
 * through isMutedValue.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class MuteToggleIcon(private val isMuted: MutableState<Boolean>) {
    @Composable
    fun Content() {
        // The content description names what a tap would do, so a muted reel shows the crossed-out
        // speaker labelled "Unmute".
        Icon(if (isMutedValue(isMuted)) Icons.Default.VolumeOff else Icons.Default.VolumeUp, if (isMutedValue(isMuted)) "Unmute" else "Mute", Modifier.size(18.dp), Color.White)
    }
}
