package com.brasatia.buyer.ui.reels

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.VolumeOff
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.ui.unit.dp

class MuteToggleIcon(private val isMuted: androidx.compose.runtime.MutableState<Boolean>) {
    @androidx.compose.runtime.Composable
    fun Content() {
        // The icon and its description show the action a tap will take, so a muted player offers
        // "Unmute".
        androidx.compose.material3.Icon(if (isMutedValue(isMuted)) androidx.compose.material.icons.Icons.Default.VolumeOff else androidx.compose.material.icons.Icons.Default.VolumeUp, if (isMutedValue(isMuted)) "Unmute" else "Mute", androidx.compose.ui.Modifier.size(18.dp), androidx.compose.ui.graphics.Color.White)
    }
}
