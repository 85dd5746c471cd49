package com.brasatia.buyer.ui.reels

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

class ReelPageCounter(private val page: Int, private val reels: androidx.compose.runtime.State<List<com.brasatia.buyer.data.ReelItem>>) {
    @androidx.compose.runtime.Composable
    fun Content() {
        // Page is zero-based, so it is shifted for display; page 0 of 5 reels shows "1/5". Reading
        // the list size here updates the count when reels change.
        androidx.compose.material3.Text("${page + 1}/${reels.value.size}", androidx.compose.ui.Modifier.padding(horizontal = 8.dp, vertical = 4.dp), androidx.compose.ui.graphics.Color.White.copy(alpha = 0.9f), fontWeight = androidx.compose.ui.text.font.FontWeight.Bold, style = androidx.compose.material3.MaterialTheme.typography.labelMedium)
    }
}
