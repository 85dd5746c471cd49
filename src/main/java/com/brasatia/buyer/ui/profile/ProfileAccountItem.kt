/*
 * Renders a bordered card of two navigation rows, each showing a live count beneath its title. The
 * order count comes from the repository's orders flow, collected here, while the wishlist count
 * comes from state the caller already collected. Clicks go straight to the caller's navigation
 * callbacks, and the card keeps no state of its own.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.ui.theme.BrandOrange100

/**
 * Account card: the orders list and the wishlist with its item count.
 */
@Composable
fun ProfileAccountItem(
    repository: BuyerRepository,
    onNavigateToOrders: () -> Unit,
    onNavigateToWishlist: () -> Unit,
    wishlistIds: State<Set<String>>
) {
    // Collecting here subscribes this card, so it recomposes whenever the repository emits a new
    // orders list.
    val orders = repository.orders.collectAsState()
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, BrandOrange100)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The value puts the list size before a fixed word, so a list of 3 orders reads "3
            // orders".
            ProfileOptionItem(
                title = "My Orders",
                value = "${orders.value.size} orders",
                icon = Icons.Default.ShoppingBag,
                onClick = onNavigateToOrders
            )
            HorizontalDivider(color = BrandOrange100.copy(alpha = 0.5f))
            // Reading wishlistIds.value during composition is what makes this count follow the
            // caller's collected wishlist.
            ProfileOptionItem(
                title = "Wishlist",
                value = "${wishlistIds.value.size} saved items",
                icon = Icons.Default.Favorite,
                onClick = onNavigateToWishlist
            )
        }
    }
}
