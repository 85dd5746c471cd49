package com.brasatia.buyer.ui.cart

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun CartScreen(repository: BuyerRepository, onBackClick: () -> Unit, onProceedToCheckout: () -> Unit) {
}
