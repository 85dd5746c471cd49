/*
 * Renders the profile settings card as a column of four option rows separated by faded dividers.
 * Three rows only set a caller-owned MutableState flag to true, so the caller must show the
 * matching dialog and reset the flag. The fourth row hands a fixed message to WhatsAppLauncher.
 * The currency and address rows read State values, so they recompose when those values change.
 */
package com.brasatia.buyer.ui.profile

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MonetizationOn
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.DeliveryAddress
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.theme.BrandOrange100

/**
 * Declared on LazyItemScope so it can be placed as an item of a lazy list, though the body does
 * not use the receiver.
 */
@Composable
fun LazyItemScope.ProfileSettingsItem(
    currencyCode: State<String>,
    showCurrencyDialog: MutableState<Boolean>,
    deliveryAddress: State<DeliveryAddress>,
    showAddressDialog: MutableState<Boolean>,
    showEscrowTermsDialog: MutableState<Boolean>,
    context: Context,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, BrandOrange100),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The value shows the code followed by the name from SupportedCurrencies.find in
            // parentheses, so a code of USD reads as "USD (" plus the name that find returns plus
            // ")".
            ProfileOptionItem(
                title = "Preferred Currency",
                value = "${currencyCode.value} (${SupportedCurrencies.find(currencyCode.value).name})",
                icon = Icons.Default.MonetizationOn,
                onClick = { showCurrencyDialog.value = true }
            )
            HorizontalDivider(color = BrandOrange100.copy(alpha = 0.5f))

            // Only one address is shown, joined as street, city and country. An empty field still
            // keeps its commas, so an empty city gives "street, , country".
            ProfileOptionItem(
                title = "Delivery Addresses",
                value = "${deliveryAddress.value.streetAddress}, ${deliveryAddress.value.city}, ${deliveryAddress.value.country}",
                icon = Icons.Default.LocationOn,
                onClick = { showAddressDialog.value = true }
            )
            HorizontalDivider(color = BrandOrange100.copy(alpha = 0.5f))

            // The title and value are fixed text, and a click only sets the escrow terms flag.
            ProfileOptionItem(
                title = "Infinity Links Escrow Protection Terms",
                value = "100% money back milestone guarantee",
                icon = Icons.Default.Shield,
                onClick = { showEscrowTermsDialog.value = true }
            )
            HorizontalDivider(color = BrandOrange100.copy(alpha = 0.5f))

            // Each tap builds a new WhatsAppLauncher from the passed context, and this row sets no
            // dialog flag.
            ProfileOptionItem(
                title = "24/7 Buyer Support via WhatsApp",
                value = "Direct live chat with escrow support team",
                icon = Icons.Default.SupportAgent,
                onClick = {
                    WhatsAppLauncher(context).openWhatsApp(
                        "Hello Infiniti Support, I need assistance regarding escrow milestone transactions."
                    )
                }
            )
        }
    }
}
