package com.brasatia.buyer.ui.home

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun HomeScreen(repository: BuyerRepository, onNavigateToCategory: (String) -> Unit, onNavigateToProduct: (String) -> Unit) {
}
