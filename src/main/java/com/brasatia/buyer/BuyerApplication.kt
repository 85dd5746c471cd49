/*
 * Builds the app's session store, cart store, API client and repository once at process start and
 * exposes them to other code. Only onCreate can assign them, and reading any of them before
 * onCreate runs throws.
 */
package com.brasatia.buyer

import android.app.Application
import com.brasatia.buyer.data.BuyerApiClient
import com.brasatia.buyer.data.BuyerCartStore
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.BuyerSessionStore

class BuyerApplication : Application() {
    lateinit var sessionStore: BuyerSessionStore
        private set
    lateinit var cartStore: BuyerCartStore
        private set
    lateinit var apiClient: BuyerApiClient
        private set
    lateinit var repository: BuyerRepository
        private set

    override fun onCreate() {
        super.onCreate()
        sessionStore = BuyerSessionStore(this)
        cartStore = BuyerCartStore(this)
        // The client is built from the session store, so that store must exist first, and the
        // repository comes last because it needs all three objects.
        apiClient = BuyerApiClient(sessionStore)
        repository = BuyerRepository(this, sessionStore, cartStore, apiClient)
    }
}
