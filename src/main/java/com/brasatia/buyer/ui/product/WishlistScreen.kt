/*
 * Shows wishlisted products by matching the catalog against the set of wishlist ids. Both flows
 * and the currency are collected as state, so toggling an item or changing the catalog recomposes
 * the list. An empty match shows a message instead of the list.
 */
package com.brasatia.buyer.ui.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.ui.components.BackTopAppBar
import com.brasatia.buyer.ui.explore.ProductRow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WishlistScreen(repository: BuyerRepository, onBackClick: () -> Unit, onNavigateToProduct: (String) -> Unit) {
    val products by repository.products.collectAsState()
    val wishlistIds by repository.wishlistIds.collectAsState()
    val currencyCode by repository.currentCurrency.collectAsState()
    // filter keeps the catalog's order and silently drops wishlist ids with no matching product;
    // for example, ids {a, c} with catalog [a, b] give [a].
    val wishlisted = products.filter { it.id in wishlistIds }

    Scaffold(
        topBar = {
            BackTopAppBar("Wishlist", onBackClick)
        }
    ) { paddingValues ->
        if (wishlisted.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                Text("Your wishlist is empty")
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Rows are keyed by product id, so they keep their identity when others are
                // removed. The ids must be distinct, as LazyColumn requires unique keys.
                items(wishlisted, key = { it.id }) { product ->
                    ProductRow(product, currencyCode, onNavigateToProduct)
                }
            }
        }
    }
}
