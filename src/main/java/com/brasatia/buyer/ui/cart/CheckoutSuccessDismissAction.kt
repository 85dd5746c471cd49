/*
 * Hides the checkout success dialog, then hands the created order id to the supplied callback.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.runtime.MutableState

internal class CheckoutSuccessDismissAction(
    private val onOrderSuccess: (String) -> Unit,
    private val showSuccessDialogState: MutableState<Boolean>,
    private val createdOrderIdState: MutableState<String>
) : Function0<Unit> {

    override operator fun invoke() {
        showSuccessDialogState.value = false
        // Reads the id when dismissed, after the dialog flag is cleared.
        onOrderSuccess(createdOrderIdState.value)
    }
}
