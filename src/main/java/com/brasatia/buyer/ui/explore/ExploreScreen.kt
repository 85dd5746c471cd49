/*
 * Lists products for browsing, optionally limited to one category, with a search box that filters
 * by title. Products and currency come from repository flows collected as state, so the list and
 * prices refresh when either changes. The filtered list is recomputed on every recomposition and
 * drawn as keyed rows, or as a single message when nothing matches. ProductRow draws each entry
 * and reports its id on tap.
 */
package com.brasatia.buyer.ui.explore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.ProductItem
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.theme.brandOrange600

@Composable
fun ExploreScreen(repository: BuyerRepository, initialCategory: String?, onNavigateToProduct: (String) -> Unit) {
    val products by repository.products.collectAsState()
    val currencyCode by repository.currentCurrency.collectAsState()
    // rememberSaveable keeps the query across configuration changes such as rotation. In the
    // filter below both tests ignore case and an empty query matches every title, so category
    // "shoes" keeps items stored as "Shoes" and query "bag" keeps a title like "Handbag".
    var query by rememberSaveable { mutableStateOf("") }
    // A null category (the plain "explore" route) shows every category.
    val shown = products.filter {
        (initialCategory == null || it.category.equals(initialCategory, ignoreCase = true)) &&
            it.title.contains(query, ignoreCase = true)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            label = { Text("Search products") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            singleLine = true,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        )
        // The heading appears only when a category was passed and shows that text as given, not as
        // spelled on the products.
        if (initialCategory != null) {
            Text(
                text = initialCategory,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
        // An empty result, whether from no products, the category or the query, replaces the whole
        // list with one message.
        if (shown.isEmpty()) {
            Text(
                text = "No products found",
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(16.dp),
            )
        } else {
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Product ids are the item keys, so they must be unique within the list or the
                // LazyColumn throws.
                items(shown, key = { it.id }) { product ->
                    ProductRow(product, currencyCode, onNavigateToProduct)
                }
            }
        }
    }
}

/**
 * One product: image, title and price in the chosen currency; a tap reports the product's id.
 */
@Composable
internal fun ProductRow(product: ProductItem, currencyCode: String, onClick: (String) -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(product.id) },
        shape = RoundedCornerShape(12.dp),
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Images are cropped to a 72 dp square with rounded corners, so photos of different
            // shapes line up.
            AsyncImage(
                model = product.primaryImageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(8.dp)),
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // Titles longer than two lines are cut with an ellipsis, keeping row heights
                // bounded.
                Text(
                    text = product.title,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The price comes from getEffectivePrice and is formatted with the code collected
                // from the repository, so a currency switch reprices every row.
                Text(
                    text = SupportedCurrencies.format(product.getEffectivePrice(), currencyCode),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = brandOrange600,
                )
            }
        }
    }
}
