package com.brasatia.buyer.ui.orders

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun OrdersScreen(repository: BuyerRepository, onNavigateToOrderDetail: (String) -> Unit) {
}
