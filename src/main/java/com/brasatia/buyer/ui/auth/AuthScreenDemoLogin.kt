/*
 * Signs in a fixed demo user without checking any input: stores a fixed token and that user in the
 * session store, then clears loading and reports success.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.MutableState
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.BuyerUser

internal class AuthScreenDemoLogin(
    private val repository: BuyerRepository,
    private val onAuthSuccess: () -> Unit,
    private val isLoading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val demoUser = BuyerUser(id = "usr_buyer_demo", name = "Jordan Avery (Verified Buyer)", email = "buyer@infiniti.example", phone = "+233 20 000 0000")
        repository.sessionStore.setAuthToken("jwt_token_demo_buyer")
        repository.sessionStore.saveUser(demoUser)
        // Loading is cleared and success reported only after both session writes have returned.
        isLoading.value = false
        onAuthSuccess()
    }
}
