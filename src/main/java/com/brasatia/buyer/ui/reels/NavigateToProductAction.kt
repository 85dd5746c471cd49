package com.brasatia.buyer.ui.reels

class NavigateToProductAction(private val onNavigateToProduct: (String) -> Unit, private val reel: com.brasatia.buyer.data.ReelItem) : Function0<Unit> {
    override fun invoke() {
        // Navigation uses the product id, not the reel id.
        onNavigateToProduct(reel.productId)
    }
}
