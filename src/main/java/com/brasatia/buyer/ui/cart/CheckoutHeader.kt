/*
 * Draws a fixed banner at the top of the checkout list: a shield icon beside a bold title and a
 * note that payment is held in escrow until delivery is confirmed. It takes no parameters and
 * reads no state, so it never changes after it is first composed.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.ui.theme.BrandOrange50
import com.brasatia.buyer.ui.theme.brandTrustEmerald

// Banner at the top of the checkout list.
@Composable
internal fun CheckoutHeader() {
    // Background is applied before padding, so the tinted rounded area includes the 14 dp inner
    // margin around the icon and texts.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BrandOrange50, RoundedCornerShape(14.dp))
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Decorative icon with no content description; the two texts beside it carry the meaning
        // for screen readers.
        Icon(Icons.Default.VerifiedUser, contentDescription = null, tint = brandTrustEmerald)
        Column {
            Text("Secure Escrow Checkout", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            Text(
                "Your payment is held in escrow until you confirm delivery.",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
