package com.brasatia.buyer.ui.explore

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun ExploreScreen(repository: BuyerRepository, initialCategory: String?, onNavigateToProduct: (String) -> Unit) {
}
