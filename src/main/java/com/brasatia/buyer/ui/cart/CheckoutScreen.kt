package com.brasatia.buyer.ui.cart

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun CheckoutScreen(repository: BuyerRepository, onBackClick: () -> Unit, onOrderSuccess: (String) -> Unit) {
}
