package com.brasatia.buyer.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a WhatsApp chat with the message filled in, through the wa.me link.
 */
class WhatsAppLauncher(private val context: Context) {
    fun openWhatsApp(message: String) {
        // Uri.encode escapes the spaces and commas, so the whole message arrives as one text
        // value. NEW_TASK is needed because the context may not be an Activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/?text=" + Uri.encode(message)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
