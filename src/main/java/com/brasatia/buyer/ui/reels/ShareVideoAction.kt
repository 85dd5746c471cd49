package com.brasatia.buyer.ui.reels

class ShareVideoAction(private val context: android.content.Context, private val reel: com.brasatia.buyer.data.ReelItem) : Function0<Unit> {
    override fun invoke() {
        val shareIntent = android.content.Intent()
        shareIntent.action = android.content.Intent.ACTION_SEND
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Direct China factory sourcing video on Maple Trade: ${reel.productTitle} https://shop.example/product/${reel.productId}")
        shareIntent.type = "text/plain"
        // The text carries both title and product link, so it still makes sense when shared
        // outside the app.
        context.startActivity(android.content.Intent.createChooser(shareIntent, "Share Video Deal"))
    }
}
