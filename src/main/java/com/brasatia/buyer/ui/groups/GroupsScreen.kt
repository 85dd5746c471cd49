package com.brasatia.buyer.ui.groups

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository

// PLACEHOLDER: to be written
@Composable
fun GroupsScreen(repository: BuyerRepository, onNavigateToProduct: (String) -> Unit) {
}
