/*
 * Renders a cart's escrow price breakdown as a padded column of label–amount rows, driven by a
 * CartSummary state and a currency-code state. Each amount is formatted through
 * SupportedCurrencies with the current code. The discount row appears only for a positive
 * discount, and shipping shows "FREE" at exactly zero. A fixed escrow-protection line and a
 * divider come before the total.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brasatia.buyer.data.CartSummary
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.theme.brandOrange100
import com.brasatia.buyer.ui.theme.brandOrange600
import com.brasatia.buyer.ui.theme.brandTrustEmerald

/**
 * Both parameters are State holders, and their .value is read during composition, so a change to
 * either one recomposes this card. The ColumnScope receiver means it can only be called inside a
 * Column's content lambda.
 */
@Composable
fun ColumnScope.EscrowSummary(
    cartSummary: State<CartSummary>,
    currencyCode: State<String>
) {
    // The 10dp spacedBy applies between every direct child, including the divider, so hiding the
    // discount row also removes one gap.
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Escrow Summary",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )

        // SpaceBetween pins each label to the left edge and its amount to the right; the other
        // rows repeat this layout.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "Subtotal",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // The subtotal is shown as given by CartSummary and is not recomputed here.
            Text(
                SupportedCurrencies.format(cartSummary.value.subtotal, currencyCode.value),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // The check is strictly greater than zero, so a discount of 0.0 or a negative value hides
        // the row entirely. For example, 5.0 shows and 0.0 does not.
        if (cartSummary.value.discountAmount > 0.0) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    "Discount",
                    color = brandTrustEmerald,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The minus sign is prepended outside the formatted text, so the stored
                // discountAmount is expected to be positive.
                Text(
                    "-${SupportedCurrencies.format(cartSummary.value.discountAmount, currencyCode.value)}",
                    fontWeight = FontWeight.Bold,
                    color = brandTrustEmerald,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "Consolidated Shipping",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // This is exact floating-point equality: 0.0 shows "FREE", while any other value, such
            // as 0.01 or a negative fee, goes through the formatter.
            Text(
                if (cartSummary.value.shippingFee == 0.0) "FREE" else SupportedCurrencies.format(
                    cartSummary.value.shippingFee,
                    currencyCode.value
                ),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "100% Escrow Protection",
                color = brandTrustEmerald,
                style = MaterialTheme.typography.bodyMedium
            )
            // This text is constant and ignores both cartSummary and currencyCode. A $ followed by
            // a digit is not a Kotlin template, so "$0.00" is shown literally.
            Text(
                "FREE GUARANTEE ($0.00)",
                color = brandTrustEmerald,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold
            )
        }

        HorizontalDivider(color = brandOrange100)

        // Vertical centering lines up the titleLarge label with the larger headlineSmall amount.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Total (Escrow Held)", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            // The total comes straight from CartSummary and is not summed from the rows above, so
            // it can differ from them if the data does.
            Text(
                SupportedCurrencies.format(cartSummary.value.total, currencyCode.value),
                color = brandOrange600,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
