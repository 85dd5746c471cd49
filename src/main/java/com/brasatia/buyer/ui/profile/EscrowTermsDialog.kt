/*
 * Shows a fixed dialog explaining that payment is held until delivery is confirmed and refunded
 * otherwise, with a single button. Both that button and a dismiss request, such as a tap outside,
 * call the same onDismiss, so the caller owns the visibility flag and must clear it there.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.brasatia.buyer.ui.theme.BrandOrange600

@Composable
fun EscrowTermsDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Escrow Protection Terms", fontWeight = FontWeight.Bold) },
        text = {
            Text(
                "Your payment is held in escrow and released to the seller only after you confirm " +
                    "delivery. If the goods do not arrive or do not match the listing, the held amount " +
                    "is refunded in full."
            )
        },
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("Got it", color = BrandOrange600) }
        }
    )
}
