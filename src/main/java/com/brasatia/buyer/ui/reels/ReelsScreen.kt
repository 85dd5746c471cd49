package com.brasatia.buyer.ui.reels

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun ReelsScreen(repository: BuyerRepository, onNavigateToProduct: (String) -> Unit) {
}
