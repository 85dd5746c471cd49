package com.brasatia.buyer

import android.content.Context
import com.brasatia.buyer.data.BuyerSessionStore

/** Points the app at the store backend stand-in (stubs/server.py), whose address the pom passes as stub.baseUrl. */
fun useStub(app: BuyerApplication, baseUrl: String = System.getProperty("stub.baseUrl", "https://127.0.0.1:8443/api")) {
    // commit writes synchronously, so a refresh started right after already reads the new base
    // URL.
    app.getSharedPreferences(BuyerSessionStore.PREFS_NAME, Context.MODE_PRIVATE).edit()
        .putString(BuyerSessionStore.KEY_BASE_URL, baseUrl).commit()
}
