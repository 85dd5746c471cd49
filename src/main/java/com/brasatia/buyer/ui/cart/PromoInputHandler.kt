/*
 * Handles each edit of the promo field by storing the new text and clearing the error, so an old
 * message goes away as soon as the user types.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.runtime.MutableState

internal class PromoInputHandler(
    private val promoInput: MutableState<String>,
    private val promoError: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(it: String) {
        writePromoInput(promoInput = promoInput, value = it)
        writePromoError(promoError = promoError, value = null)
    }
}
