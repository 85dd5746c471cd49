/*
 * Renders a one-order summary card for the orders list, and defines the escrow label helper that
 * the detail screen also calls. The card shows the order number, the total in the given currency,
 * the date with the summed quantity, and the escrow status. Tapping it passes the order id out.
 */
package com.brasatia.buyer.ui.orders

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.OrderRecord
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.theme.brandOrange100
import com.brasatia.buyer.ui.theme.brandOrange600
import com.brasatia.buyer.ui.theme.brandTrustEmerald

/**
 * The currency code arrives as a parameter instead of being collected here, so the parent list
 * decides which currency every row uses.
 */
@Composable
fun OrderListRow(order: OrderRecord, currencyCode: String, onClick: (String) -> Unit) {
    // The clip comes before clickable so the press ripple stays inside the rounded corners. The
    // same shape is also given to the Card for its outline.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .clickable { onClick(order.id) },
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, brandOrange100)
    ) {
        Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(order.orderNumber, fontWeight = FontWeight.Bold)
                Text(
                    SupportedCurrencies.format(order.total, currencyCode),
                    color = brandOrange600,
                    fontWeight = FontWeight.Bold
                )
            }
            // The count sums quantities rather than counting lines; two lines with quantities 2
            // and 3 show "5 item(s)".
            Text(
                "${order.createdAt} · ${order.items.sumOf { it.quantity }} item(s)",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Uses the same colour rule as the detail screen: emerald only for "ESCROW_RELEASED",
            // orange for anything else.
            Text(
                escrowStatusLabel(order.escrowStatus),
                color = if (order.escrowStatus == "ESCROW_RELEASED") brandTrustEmerald else brandOrange600,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * "ESCROW_HELD" reads "Escrow held", "ESCROW_RELEASED" reads "Escrow released".
 */
internal fun escrowStatusLabel(escrowStatus: String): String =
    "Escrow " + escrowStatus.removePrefix("ESCROW_").lowercase()
