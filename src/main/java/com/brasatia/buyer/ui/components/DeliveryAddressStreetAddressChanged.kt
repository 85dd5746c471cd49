/*
 * Callable handler that replaces the street address MutableState with each new value, with no
 * trimming.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.runtime.MutableState

internal class DeliveryAddressStreetAddressChanged(
    private val streetAddress: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        streetAddress.value = value
    }
}
