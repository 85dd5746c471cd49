/*
 * Serializable cart line pairing a product with its price, quantity and optional variant or
 * group-deal details.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class CartItem(
    val id: String,
    val productId: String,
    val productTitle: String,
    val productImageUrl: String,
    val unitPrice: Double,
    val quantity: Int = 1,
    val selectedVariantName: String? = null,
    val isGroupDeal: Boolean = false,
    val groupDealId: String? = null,
    val sellerName: String = "Verified China Factory"
) {
    /**
     * Recomputed on each read and not serialized; for example, 2.5 × 3 gives 7.5.
     */
    val itemTotal: Double
        get() = unitPrice * quantity
}
