/*
 * Builds a plain-text send intent with a factory-video blurb, the product title and a link built
 * from productId, then opens a chooser titled "Share Video Deal".
 */
package com.brasatia.buyer.ui.reels

import android.content.Context
import android.content.Intent
import com.brasatia.buyer.data.ReelItem

class ShareVideoAction(private val context: Context, private val reel: ReelItem) : Function0<Unit> {
    override fun invoke() {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Direct China factory sourcing video on Maple Trade: ${reel.productTitle} https://shop.example/product/${reel.productId}")
        shareIntent.type = "text/plain"
        context.startActivity(Intent.createChooser(shareIntent, "Share Video Deal"))
    }
}
