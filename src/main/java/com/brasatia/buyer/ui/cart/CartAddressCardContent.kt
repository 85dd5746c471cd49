package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.DeliveryAddress
import com.brasatia.buyer.ui.theme.brandOrange500
import com.brasatia.buyer.ui.theme.brandOrange600

// Content of the delivery address card on the cart screen.
internal fun CartAddressCardContent(
    deliveryAddress: State<DeliveryAddress>,
    showAddressDialog: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    val address = deliveryAddress.value
    Row(
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Icon(Icons.Default.LocationOn, contentDescription = null, tint = brandOrange500)
        Column(modifier = Modifier.weight(1f)) {
            Text("Delivery Address", style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold)
            Text("${address.fullName} · ${address.phoneNumber}", style = MaterialTheme.typography.bodyMedium)
            Text(
                listOfNotNull(address.streetAddress, address.city, address.country, address.postalCode).joinToString(", "),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        TextButton(onClick = ShowAddressDialogAction(showAddressDialog)) {
            Text("Change", color = brandOrange600, fontWeight = FontWeight.SemiBold)
        }
    }
}
