/*
 * Callback object that writes each new city text into the held MutableState.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.runtime.MutableState

internal class DeliveryAddressCityChanged(
    private val city: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        city.value = value
    }
}
