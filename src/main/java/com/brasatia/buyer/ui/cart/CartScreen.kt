package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.CartItem
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.components.BackTopAppBar
import com.brasatia.buyer.ui.components.DeliveryAddressDialog
import com.brasatia.buyer.ui.theme.brandOrange100
import com.brasatia.buyer.ui.theme.brandOrange500
import com.brasatia.buyer.ui.theme.brandOrange600
import com.brasatia.buyer.ui.theme.brandTrustEmerald

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartScreen(repository: BuyerRepository, onBackClick: () -> Unit, onProceedToCheckout: () -> Unit) {
    val cartSummary = repository.cartStore.cartSummary.collectAsState()
    val currencyCode = repository.currentCurrency.collectAsState()
    val deliveryAddress = repository.deliveryAddress.collectAsState()
    val promoInput = remember { mutableStateOf("") }
    val promoError = remember { mutableStateOf<String?>(null) }
    val showAddressDialog = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            BackTopAppBar("My Cart", onBackClick)
        },
        bottomBar = {
            if (cartSummary.value.items.isNotEmpty()) {
                Surface(shadowElevation = 8.dp) {
                    Button(
                        onClick = onProceedToCheckout,
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = brandOrange500)
                    ) {
                        Text("Proceed to Checkout", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    ) { paddingValues ->
        if (cartSummary.value.items.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize().padding(paddingValues), contentAlignment = Alignment.Center) {
                Text("Your cart is empty", style = MaterialTheme.typography.titleMedium)
            }
        } else LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(cartSummary.value.items, key = { it.id }) { item ->
                CartLineRow(item = item, currencyCode = currencyCode.value)
            }
            item {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(
                        value = promoInput.value,
                        onValueChange = PromoInputHandler(promoInput, promoError),
                        modifier = Modifier.weight(1f),
                        label = { Text("Promo code") },
                        isError = promoError.value != null,
                        supportingText = if (promoError.value != null) { { Text(promoError.value.orEmpty()) } } else null,
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )
                    TextButton(onClick = PromoApplyAction(repository, promoInput, promoError)) {
                        Text("Apply", color = brandOrange600, fontWeight = FontWeight.Bold)
                    }
                }
            }
            item {
                CartAddressItem(showAddressDialog, deliveryAddress)(this)
            }
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                    border = BorderStroke(1.dp, brandOrange100)
                ) {
                    EscrowSummary(cartSummary = cartSummary, currencyCode = currencyCode)
                }
            }
        }
    }

    if (showAddressDialog.value) {
        DeliveryAddressDialog(
            currentAddress = deliveryAddress.value,
            onAddressSaved = repository::updateDeliveryAddress,
            onDismiss = { writeShowAddressDialog(showAddressDialog, false) }
        )
    }
}

@Composable
private fun CartLineRow(item: CartItem, currencyCode: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImage(
            model = item.productImageUrl,
            contentDescription = item.productTitle,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(64.dp).clip(RoundedCornerShape(10.dp))
        )
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(item.productTitle, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            item.selectedVariantName?.let {
                Text("Variant: $it", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Text("Qty: ${item.quantity}", style = MaterialTheme.typography.bodySmall)
            if (item.isGroupDeal) {
                Text("Group Deal", style = MaterialTheme.typography.labelSmall, color = brandTrustEmerald, fontWeight = FontWeight.Bold)
            }
        }
        Text(
            SupportedCurrencies.format(item.itemTotal, currencyCode),
            color = brandOrange600,
            fontWeight = FontWeight.Bold
        )
    }
}
