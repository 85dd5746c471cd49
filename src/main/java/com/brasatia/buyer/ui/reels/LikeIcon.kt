/*
 * Draws the reel's like heart at 26dp, choosing between a filled and an outlined heart from
 * reel.isLiked.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.ReelItem
import com.brasatia.buyer.ui.theme.BrandOrange500

class LikeIcon(private val reel: ReelItem) {
    @Composable
    fun Content() {
        // Icon and tint come from the same isLiked read, so a liked reel always shows a filled
        // orange heart and an unliked one an outlined white heart.
        Icon(if (reel.isLiked) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder, "Like", Modifier.size(26.dp), if (reel.isLiked) BrandOrange500 else Color.White)
    }
}
