/*
 * Renders the checkout's shipping address form: a header row with an icon and title, then five
 * single-line outlined fields. Each field shows the current value of the MutableState it was given
 * and writes every keystroke straight back to it. The caller owns the data and reads it when the
 * order is placed. Nothing is trimmed or validated here.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.ui.theme.brandOrange500

// Shipping address form of the checkout; each field writes straight into the caller's state.
@Composable
internal fun CheckoutAddressSection(
    fullName: MutableState<String>,
    phoneNumber: MutableState<String>,
    streetAddress: MutableState<String>,
    city: MutableState<String>,
    country: MutableState<String>
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon is decorative, so it has no content description and screen readers announce
            // only the title beside it.
            Icon(Icons.Default.LocationOn, contentDescription = null, tint = brandOrange500)
            Text("Shipping Address", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        }
        // Each label is paired with its state in one list so all five fields share one layout;
        // screen order follows this list, and a new field needs one pair here plus a parameter
        // above.
        listOf(
            "Full Name" to fullName,
            "Phone Number" to phoneNumber,
            "Street Address" to streetAddress,
            "City" to city,
            "Country" to country
        ).forEach { (label, state) ->
            OutlinedTextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(label) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp)
            )
        }
    }
}
