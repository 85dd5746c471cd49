/*
 * Small composables for the product detail page. Four of them draw a column headed by the private
 * SectionTitle, and TierBadge is a bare label. None of them holds state: VariantSelector only
 * reports taps, so the selected variant must be stored by the caller and passed back in.
 */
package com.brasatia.buyer.ui.product

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.ProductVariant

/**
 * A chip is marked selected when its name equals selectedVariant, so null selects none, and two
 * variants with the same name both light up. Tapping the selected chip reports the same name
 * again; nothing here deselects it.
 */
@Composable
internal fun VariantSelector(
    variants: List<ProductVariant>,
    selectedVariant: String?,
    onVariantSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle("Variants")
        // The row scrolls sideways, so a long variant list runs past the screen edge instead of
        // wrapping.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            variants.forEach { variant ->
                FilterChip(
                    selected = variant.name == selectedVariant,
                    onClick = { onVariantSelected(variant.name) },
                    label = { Text(variant.name) }
                )
            }
        }
    }
}

@Composable
internal fun ShippingInfo(
    destinationCountry: String?,
    estimatedDeliveryDays: Int?,
    modifier: Modifier = Modifier
) {
    // The whole section, title included, is skipped only when both values are null. If just one is
    // present, only its line appears under the title.
    if (destinationCountry == null && estimatedDeliveryDays == null) return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SectionTitle("Shipping")
        destinationCountry?.let { Text("Ships to: $it", style = MaterialTheme.typography.bodyMedium) }
        // The number is shown as given; for example, 5 reads "Estimated delivery: 5 days".
        estimatedDeliveryDays?.let { Text("Estimated delivery: $it days", style = MaterialTheme.typography.bodyMedium) }
    }
}

@Composable
internal fun ProductAttributes(
    factoryAddress: String?,
    shipFrom: String?,
    exportLicenseId: String?,
    tags: List<String>,
    modifier: Modifier = Modifier
) {
    // Unlike ShippingInfo, this section always shows its title, even when every field is null and
    // tags is empty.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SectionTitle("Specifications")
        factoryAddress?.let { Text("Factory: $it", style = MaterialTheme.typography.bodyMedium) }
        shipFrom?.let { Text("Ships from: $it", style = MaterialTheme.typography.bodyMedium) }
        exportLicenseId?.let { Text("Export licence: $it", style = MaterialTheme.typography.bodyMedium) }
        if (tags.isNotEmpty()) {
            // joinToString with no arguments separates tags with ", ", for example "Tags: steel,
            // bulk".
            Text("Tags: ${tags.joinToString()}", style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
internal fun ProductDescription(description: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SectionTitle("Description")
        Text(description, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
internal fun TierBadge(isBest: Boolean, badgeText: String) {
    // White text is used for the best tier and the muted surface colour otherwise. No background
    // is drawn here, so whatever sits behind the badge comes from the caller.
    Text(
        text = badgeText,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        style = MaterialTheme.typography.labelSmall,
        color = if (isBest) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
    )
}

@Composable
private fun SectionTitle(text: String) {
    // titleMedium is copied with a bold weight, so every section heading shares one style.
    Text(text, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))
}
