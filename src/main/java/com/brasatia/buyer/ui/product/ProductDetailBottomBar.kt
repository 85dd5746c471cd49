/*
 * Bottom bar with two equal-width buttons. One hands navigation to the caller; the other adds the
 * product, with the caller's quantity and variant, to the cart store and then shows a short toast.
 */
package com.brasatia.buyer.ui.product

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.ProductItem

/**
 * Quantity and the selected variant come from the caller; this bar holds no state of its own.
 */
@Composable
internal fun ProductDetailBottomBar(
    product: ProductItem,
    context: Context,
    repository: BuyerRepository,
    quantity: Int,
    selectedVariant: String?,
    onNavigateToCart: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Both buttons use weight(1f), so each takes half of the row's width minus the 12dp gap.
        OutlinedButton(onClick = onNavigateToCart, modifier = Modifier.weight(1f)) {
            Text("Go to Cart")
        }
        // The toast follows the addToCart call in the same click handler. It does not depend on
        // any result, since nothing is returned or checked.
        Button(
            onClick = {
                repository.cartStore.addToCart(product, quantity, selectedVariant)
                Toast.makeText(context, "Added to cart", Toast.LENGTH_SHORT).show()
            },
            modifier = Modifier.weight(1f)
        ) {
            Text("Add to Cart")
        }
    }
}
