/*
 * Applies the typed promo code to the cart store and records the result in the shared error state
 * that the promo field shows.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.runtime.MutableState
import com.brasatia.buyer.data.BuyerRepository

internal class PromoApplyAction(
    private val repository: BuyerRepository,
    private val promoInput: MutableState<String>,
    private val promoError: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        val success = repository.cartStore.applyPromoCode(readPromoInput(promoInput = promoInput))
        // On success the error is set to null, which clears any earlier message. On failure the
        // error holds a fixed hint.
        if (success) writePromoError(promoError = promoError, value = null)
        else writePromoError(promoError = promoError, value = "Invalid code. Try WELCOME20 or INFINITI10")
    }
}
