/*
 * Passes the reel's productId to the navigation callback supplied by the caller.
 */
package com.brasatia.buyer.ui.reels

import com.brasatia.buyer.data.ReelItem

class NavigateToProductAction(private val onNavigateToProduct: (String) -> Unit, private val reel: ReelItem) : Function0<Unit> {
    override fun invoke() {
        onNavigateToProduct(reel.productId)
    }
}
