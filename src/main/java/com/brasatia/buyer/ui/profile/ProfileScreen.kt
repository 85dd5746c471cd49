package com.brasatia.buyer.ui.profile

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun ProfileScreen(repository: BuyerRepository, onBackClick: () -> Unit, onNavigateToAuth: () -> Unit, onNavigateToOrders: () -> Unit, onNavigateToWishlist: () -> Unit) {
}
