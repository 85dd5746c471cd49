package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun AuthScreen(repository: BuyerRepository, onBackClick: () -> Unit, onAuthSuccess: () -> Unit) {
}
