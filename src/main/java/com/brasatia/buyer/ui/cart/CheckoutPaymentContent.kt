/*
 * Builds the body of the checkout payment card as a composable lambda with a ColumnScope receiver,
 * which the caller places into its own column. Both MutableState holders belong to the caller:
 * selectedPaymentMethod holds a string key naming the chosen option, and mpesaPhoneInput holds the
 * typed phone text. Each option row compares the key to its own literal and writes that literal
 * back when tapped. Reading both states inside the lambda makes the card recompose whenever either
 * value changes.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material.icons.filled.Phone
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

// Content of the payment gateway card on the checkout screen.
internal fun CheckoutPaymentContent(
    selectedPaymentMethod: MutableState<String>,
    mpesaPhoneInput: MutableState<String>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null contentDescription keeps this icon out of accessibility output; the title
            // text beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.Payment,
                contentDescription = null,
                tint = brandOrange500
            )
            Text(
                text = "Select Payment Gateway",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }

        // The "MPESA" literal here must match the one tested by the phone-field condition below,
        // or picking this option would not show the field.
        PaymentOptionRow(
            title = "M-Pesa Express (STK Push)",
            subtitle = "Instant prompt on your mobile line",
            icon = "🟢",
            isSelected = selectedPaymentMethod.value == "MPESA",
            onSelect = { selectedPaymentMethod.value = "MPESA" }
        )

        // Switching to another option drops the field from composition, but the text stays in
        // mpesaPhoneInput, so coming back shows the earlier entry.
        if (selectedPaymentMethod.value == "MPESA") {
            // The field applies no filtering or format check to the number.
            OutlinedTextField(
                value = mpesaPhoneInput.value,
                onValueChange = { mpesaPhoneInput.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("M-Pesa Phone Number") },
                leadingIcon = { Icon(Icons.Default.Phone, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(10.dp)
            )
        }

        PaymentOptionRow(
            title = "Credit or Debit Card",
            subtitle = "Visa, Mastercard, UnionPay",
            icon = "💳",
            isSelected = selectedPaymentMethod.value == "CARD",
            onSelect = { selectedPaymentMethod.value = "CARD" }
        )

        PaymentOptionRow(
            title = "TON Crypto Escrow",
            subtitle = "Smart contract on Telegram TON blockchain",
            icon = "💎",
            isSelected = selectedPaymentMethod.value == "TON_ESCROW",
            onSelect = { selectedPaymentMethod.value = "TON_ESCROW" }
        )

        // If the key holds a value outside the four literals, no row shows as selected.
        PaymentOptionRow(
            title = "Cash on Delivery",
            subtitle = "Pay upon physical inspection at local hub",
            icon = "💵",
            isSelected = selectedPaymentMethod.value == "COD",
            onSelect = { selectedPaymentMethod.value = "COD" }
        )
    }
}
