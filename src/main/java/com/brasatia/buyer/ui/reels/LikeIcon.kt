package com.brasatia.buyer.ui.reels

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.ui.unit.dp

class LikeIcon(private val reel: com.brasatia.buyer.data.ReelItem) {
    @androidx.compose.runtime.Composable
    fun Content() {
        // A liked reel shows the filled heart in brand orange, and an unliked one shows a white
        // outline.
        androidx.compose.material3.Icon(if (reel.isLiked) androidx.compose.material.icons.Icons.Filled.Favorite else androidx.compose.material.icons.Icons.Outlined.FavoriteBorder, "Like", androidx.compose.ui.Modifier.size(26.dp), if (reel.isLiked) com.brasatia.buyer.ui.theme.BrandOrange500 else androidx.compose.ui.graphics.Color.White)
    }
}
