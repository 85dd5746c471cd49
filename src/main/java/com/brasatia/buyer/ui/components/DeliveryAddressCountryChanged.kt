/*
 * Callable that stores every country value straight into its MutableState, unchanged.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.runtime.MutableState

internal class DeliveryAddressCountryChanged(
    private val country: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        country.value = value
    }
}
