package com.brasatia.buyer.ui.reels

class InquireViaWhatsAppAction(private val context: android.content.Context, private val reel: com.brasatia.buyer.data.ReelItem) : Function0<Unit> {
    override fun invoke() {
        val sendIntent = android.content.Intent()
        sendIntent.action = android.content.Intent.ACTION_SEND
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hello! I am watching the live factory video for ${reel.productTitle} on Maple Trade: https://shop.example/product/${reel.productId}")
        sendIntent.type = "text/plain"
        // The chooser lets the user pick any app that handles plain text, so WhatsApp is not
        // required to be installed.
        context.startActivity(android.content.Intent.createChooser(sendIntent, "Inquire via WhatsApp"))
    }
}
