package com.brasatia.buyer.ui.product

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun WishlistScreen(repository: BuyerRepository, onBackClick: () -> Unit, onNavigateToProduct: (String) -> Unit) {
}
