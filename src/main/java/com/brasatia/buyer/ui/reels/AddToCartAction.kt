package com.brasatia.buyer.ui.reels

class AddToCartAction(private val repository: com.brasatia.buyer.data.BuyerRepository, private val reel: com.brasatia.buyer.data.ReelItem) : Function0<Unit> {
    override fun invoke() {
        // Falls back to a minimal product built from the reel when the catalog has no match
        val product = repository.getProductById(reel.productId) ?: com.brasatia.buyer.data.ProductItem(id = reel.productId, titleFallback = reel.productTitle, price = reel.price)
        repository.cartStore.addToCart(product)
    }
}
