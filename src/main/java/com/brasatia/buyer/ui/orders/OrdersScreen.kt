/*
 * Lists the user's orders under a title, or shows an empty message when the collected list is
 * empty. The list body is built by OrdersListContent, which receives the orders, the currency
 * State holder and the navigation callback. Because orders is collected state, the screen switches
 * between the two branches when the flow emits.
 */
package com.brasatia.buyer.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository

@Composable
fun OrdersScreen(repository: BuyerRepository, onNavigateToOrderDetail: (String) -> Unit) {
    val orders by repository.orders.collectAsState()
    // Kept as a State holder rather than unwrapped with by, so OrdersListContent is handed the
    // holder itself.
    val currencyState = repository.currentCurrency.collectAsState()

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            "My Orders",
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
        // When the list is empty, only the title and the message are shown, and no LazyColumn is
        // built.
        if (orders.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("No orders yet", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        } else {
            // The content is passed as the value returned by OrdersListContent instead of a
            // trailing lambda, so that call must produce a LazyListScope block.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = OrdersListContent(orders, currencyState, onNavigateToOrderDetail)
            )
        }
    }
}
