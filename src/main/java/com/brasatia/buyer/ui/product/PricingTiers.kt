/*
 * Renders a product's tiered pricing block as a bordered card: a heading row, a one-line
 * explanation, then a row of three tiers priced from the product's price, a discounted copy of it
 * and its group price. Invoking the class reads the currency-code state during composition, so a
 * change to that code recomposes all three tiers.
 */
package com.brasatia.buyer.ui.product

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brasatia.buyer.data.ProductItem
import com.brasatia.buyer.ui.theme.BrandBorderSoft
import com.brasatia.buyer.ui.theme.BrandDark700
import com.brasatia.buyer.ui.theme.BrandDark800
import com.brasatia.buyer.ui.theme.BrandOrange50

/**
 * Item content for a lazy list; the caller calls it inside its item.
 */
internal class PricingTiers(
    private val product: ProductItem,
    private val currencyCode: State<String>,
) {
    @Composable
    operator fun invoke() {
        // The horizontal padding sits outside the card, insetting it from the list edges, while
        // the Column's padding insets the content inside the border.
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = BrandOrange50),
            border = BorderStroke(1.dp, BrandBorderSoft)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("🔥", fontSize = 18.sp)
                    Text(
                        text = "Wholesale MOQ & Group Buying Tier",
                        color = BrandDark800,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                Text(
                    text = "Pool orders with global buyers to unlock factory tier pricing:",
                    color = BrandDark700,
                    style = MaterialTheme.typography.bodySmall
                )

                // SpaceBetween pins the first and last tier to the card edges and places the
                // middle one between them; Top alignment lines up tiers of differing heights by
                // their tops.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    TierCard("Solo Sample", product.price, currencyCode.value, "MOQ 1", false)
                    // This price is not stored on the product but computed as 85% of the solo
                    // price, e.g. 20.0 shows 17.0; the 15% OFF badge is fixed text, so the two
                    // must change together.
                    TierCard("Group of 3", product.price * 0.85, currencyCode.value, "15% OFF", false)
                    // Only this tier passes true as the last argument, and only it takes
                    // groupPrice instead of price.
                    TierCard("Factory MOQ 5+", product.groupPrice, currencyCode.value, "Wholesale", true)
                }
            }
        }
    }
}
