/*
 * Shows the reel's position as a bold, slightly transparent white "current/total" label, counting
 * from one.
 */
package com.brasatia.buyer.ui.reels

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.ReelItem

class ReelPageCounter(private val page: Int, private val reels: State<List<ReelItem>>) {
    @Composable
    fun Content() {
        // page is zero-based, so page 0 in a five-reel list reads "1/5"; reading reels.value
        // during composition makes the label recompose when the list changes.
        Text("${page + 1}/${reels.value.size}", Modifier.padding(horizontal = 8.dp, vertical = 4.dp), Color.White.copy(alpha = 0.9f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelMedium)
    }
}
