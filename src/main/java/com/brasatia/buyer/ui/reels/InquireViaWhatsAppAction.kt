/*
 * Builds a plain-text send intent that names the reel's product and links to it by productId, then
 * opens a system chooser so the user picks which app sends the message.
 */
package com.brasatia.buyer.ui.reels

import android.content.Context
import android.content.Intent
import com.brasatia.buyer.data.ReelItem

class InquireViaWhatsAppAction(private val context: Context, private val reel: ReelItem) : Function0<Unit> {
    override fun invoke() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello! I am watching the live factory video for ${reel.productTitle} on Maple Trade: https://shop.example/product/${reel.productId}")
        sendIntent.type = "text/plain"
        context.startActivity(Intent.createChooser(sendIntent, "Inquire via WhatsApp"))
    }
}
