package com.brasatia.buyer.ui.notifications

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun NotificationsScreen(repository: BuyerRepository, onBackClick: () -> Unit, onNavigate: (String) -> Unit) {
}
