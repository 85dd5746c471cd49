/*
 * Shows one order, looked up by id in the repository's order list, inside a scaffold with a back
 * bar. Orders and currency are collected as state, so the screen recomposes whenever either flow
 * emits. After the confirm button calls releaseOrderEscrow, the label and the button change only
 * once the orders flow emits a record with the new status. When no order matches, the body shows a
 * not-found message and the bar title falls back to "Order". Otherwise the lazy column shows, in
 * this order: a header, line items, total, address, payment, timeline and, for held escrow only,
 * the confirm button.
 */
package com.brasatia.buyer.ui.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonChecked
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.components.BackTopAppBar
import com.brasatia.buyer.ui.theme.BrandBorderSoft
import com.brasatia.buyer.ui.theme.brandOrange500
import com.brasatia.buyer.ui.theme.brandOrange600
import com.brasatia.buyer.ui.theme.brandTrustEmerald

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailScreen(orderId: String, repository: BuyerRepository, onBackClick: () -> Unit) {
    val orders by repository.orders.collectAsState()
    val currencyCode by repository.currentCurrency.collectAsState()
    // find returns the first order whose id matches, or null. It runs again on each recomposition,
    // and a null result picks the not-found branch below.
    val order = orders.find { it.id == orderId }

    Scaffold(
        topBar = {
            BackTopAppBar(order?.orderNumber ?: "Order", onBackClick)
        }
    ) { padding ->
        if (order == null) {
            // The scaffold's padding is applied here and to the list, so neither is drawn under
            // the top bar.
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text("Order not found")
            }
        } else LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            item {
                // createdAt is shown exactly as stored; no date formatting is done on this screen.
                Text("Placed ${order.createdAt}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Only the exact string "ESCROW_RELEASED" gets the emerald colour. Any other
                // status, including an unknown one, is shown in orange.
                Text(
                    escrowStatusLabel(order.escrowStatus),
                    color = if (order.escrowStatus == "ESCROW_RELEASED") brandTrustEmerald else brandOrange600,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // One row per line item, tracked by position since no key is given.
            items(order.items) { item ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // weight(1f) gives the title column all leftover width, which keeps the line
                    // total pushed to the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(item.productTitle, fontWeight = FontWeight.SemiBold)
                        // Shows quantity times unit price; for example, quantity 3 reads "3 × "
                        // followed by the unit price formatted in currencyCode. Line and order
                        // totals come from the record and are not recomputed here.
                        Text(
                            "${item.quantity} × ${SupportedCurrencies.format(item.unitPrice, currencyCode)}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Text(SupportedCurrencies.format(item.itemTotal, currencyCode))
                }
            }
            // The divider and the total row share one item, so they always scroll together.
            item {
                HorizontalDivider(color = BrandBorderSoft)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("Total", fontWeight = FontWeight.Bold)
                    Text(
                        SupportedCurrencies.format(order.total, currencyCode),
                        color = brandOrange600,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            item {
                val address = order.shippingAddress
                Text("Shipping Address", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
                Text("${address.fullName} · ${address.phoneNumber}")
                // listOfNotNull drops null address parts before joining, so a missing city gives
                // "street, postal code, country" with no empty slot. Blank but non-null parts are
                // still joined.
                Text(
                    listOfNotNull(address.streetAddress, address.city, address.postalCode, address.country).joinToString(", "),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            item {
                Text("Payment: ${order.paymentMethod}")
                // The tracking line appears only when a tracking number is present.
                order.trackingNumber?.let { Text("Tracking: $it") }
            }
            item {
                Text("Timeline", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            }
            items(order.timeline) { step ->
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // isCompleted is checked before isCurrent in all three when blocks, so a step
                    // flagged as both is drawn as done. The shared order keeps the icon,
                    // description and tint consistent for each step.
                    Icon(
                        when {
                            step.isCompleted -> Icons.Filled.CheckCircle
                            step.isCurrent -> Icons.Filled.RadioButtonChecked
                            else -> Icons.Filled.RadioButtonUnchecked
                        },
                        contentDescription = when {
                            step.isCompleted -> "Done"
                            step.isCurrent -> "Current"
                            else -> "Pending"
                        },
                        tint = when {
                            step.isCompleted -> brandTrustEmerald
                            step.isCurrent -> brandOrange500
                            else -> MaterialTheme.colorScheme.onSurfaceVariant
                        }
                    )
                    Column {
                        // Bold depends on isCurrent alone, so a step flagged both completed and
                        // current is bold but carries the done icon.
                        Text(step.title, fontWeight = if (step.isCurrent) FontWeight.Bold else FontWeight.Normal)
                        Text(step.description, style = MaterialTheme.typography.bodySmall)
                        Text(
                            step.time,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            // The button is added only for the exact status "ESCROW_HELD". The check runs while
            // the list is built, so the button disappears on the first recomposition after the
            // status changes.
            if (order.escrowStatus == "ESCROW_HELD") {
                item {
                    // The click only asks the repository to release escrow for this id. The screen
                    // changes nothing itself and waits for the orders flow to reflect the result.
                    Button(
                        onClick = { repository.releaseOrderEscrow(order.id) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = brandTrustEmerald)
                    ) {
                        Text("Confirm Delivery")
                    }
                }
            }
        }
    }
}
