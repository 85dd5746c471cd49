package com.brasatia.buyer.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.brasatia.buyer.ui.product.ProductDetailNavigationIcon

/** The top bar of the screens opened over the tabs: a title and the back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopAppBar(title: String, onBackClick: () -> Unit) {
    // Back uses ProductDetailNavigationIcon, so every screen with this bar shares the product
    // detail back button.
    TopAppBar(
        title = { Text(title, fontWeight = FontWeight.Bold) },
        navigationIcon = { ProductDetailNavigationIcon(onBackClick) }
    )
}
