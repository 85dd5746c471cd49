package com.brasatia.buyer.ui.reels

import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.ProductItem
import com.brasatia.buyer.data.ReelItem

class AddToCartAction(private val repository: BuyerRepository, private val reel: ReelItem) : Function0<Unit> {
    override fun invoke() {
        // Falls back to a minimal product built from the reel when the catalog has no match
        val product = repository.getProductById(reel.productId) ?: ProductItem(id = reel.productId, titleFallback = reel.productTitle, price = reel.price)
        repository.cartStore.addToCart(product)
    }
}
