/*
 * Builds the home feed as a single lazy column fed by four repository flows: categories, products,
 * group deals and the current currency. Each flow is collected as Compose state, so a new emission
 * from any of them recomposes the list. Products and deals each become one row per element under
 * their own heading. The currency code is passed down to both row types, so prices follow the
 * selected currency. Taps leave the screen only through the two navigation callbacks, and category
 * taps carry the category name.
 */
package com.brasatia.buyer.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.ui.explore.ProductRow
import com.brasatia.buyer.ui.groups.GroupDealCard

/**
 * Start screen: categories row, the catalog's products, then its group deals with Join.
 */
@Composable
fun HomeScreen(repository: BuyerRepository, onNavigateToCategory: (String) -> Unit, onNavigateToProduct: (String) -> Unit) {
    // This is kept as a State holder rather than unwrapped with by, so CategoriesItem is handed
    // the State itself instead of a list.
    val categories = repository.categories.collectAsState()
    val products by repository.products.collectAsState()
    val deals by repository.groupDeals.collectAsState()
    val currencyCode by repository.currentCurrency.collectAsState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The order of the item and items calls sets the order on screen: categories, products
        // heading, products, deals heading, deals.
        item {
            CategoriesItem(categories, onNavigateToCategory)
        }
        item {
            Text(
                text = "Factory Products",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // No key is given, so rows are tracked by position. An empty products list leaves only the
        // heading. Each row is wrapped in horizontal padding because the column's contentPadding
        // is vertical only.
        items(products) { product ->
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                ProductRow(product, currencyCode, onNavigateToProduct)
            }
        }
        item {
            Text(
                text = "Group Deals",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // GroupDealCard receives the whole repository as well as the deal, unlike ProductRow,
        // which gets only the product, the currency and the callback.
        items(deals) { deal ->
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                GroupDealCard(repository, deal, currencyCode, onNavigateToProduct)
            }
        }
    }
}
