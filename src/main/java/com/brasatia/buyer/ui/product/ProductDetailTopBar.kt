/*
 * Supplies the back icon and the action icons for the product detail top bar. The actions toggle
 * the wishlist through the repository and open the cart through the caller.
 */
package com.brasatia.buyer.ui.product

import android.content.Context
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.ProductItem
import com.brasatia.buyer.ui.theme.BrandOrange500

@Composable
internal fun ProductDetailNavigationIcon(onBackClick: () -> Unit) {
    IconButton(onClick = onBackClick) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
}

@Composable
internal fun ProductDetailActions(
    onNavigateToCart: () -> Unit,
    repository: BuyerRepository,
    product: ProductItem,
    isWishlisted: Boolean,
    context: Context
) {
    // The toast text is chosen from isWishlisted as it was at this composition, which is the state
    // before the toggle; true reads "Removed from wishlist". The icon changes only once the caller
    // passes an updated isWishlisted.
    IconButton(onClick = {
        repository.toggleWishlist(product.id)
        val message = if (isWishlisted) "Removed from wishlist" else "Added to wishlist"
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }) {
        // When wishlisted, the icon is a filled heart in brand orange; otherwise it is an outlined
        // heart in the normal surface colour.
        Icon(
            imageVector = if (isWishlisted) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = if (isWishlisted) "Remove from wishlist" else "Add to wishlist",
            tint = if (isWishlisted) BrandOrange500 else MaterialTheme.colorScheme.onSurface
        )
    }
    IconButton(onClick = onNavigateToCart) {
        Icon(Icons.Filled.ShoppingCart, contentDescription = "Cart")
    }
}
