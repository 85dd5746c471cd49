/*
 * Joins a group deal and adds its product to the cart as a group-deal line, packaged as a () ->
 * Unit so it can serve directly as a click handler.
 */
package com.brasatia.buyer.ui.home

import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.GroupDealItem
import com.brasatia.buyer.data.ProductItem

internal class JoinGroupDealAction(
    private val repository: BuyerRepository,
    private val deal: GroupDealItem,
) : () -> Unit {
    override fun invoke() {
        repository.joinGroupDeal(deal.id)
        val product = repository.getProductById(deal.productId)
        // When the repository has no matching product, a fallback item is built from the deal's
        // product id, title and group price.
        val productItem = if (product == null) {
            ProductItem(
                id = deal.productId,
                titleFallback = deal.productTitle,
                price = deal.groupPrice,
            )
        } else {
            product
        }
        repository.cartStore.addToCart(
            product = productItem,
            isGroupDeal = true,
            groupDealId = deal.id,
            groupDealDiscountPct = deal.discountPercent,
        )
    }
}
