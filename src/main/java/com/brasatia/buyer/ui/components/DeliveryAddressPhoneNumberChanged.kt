/*
 * Function object that puts each phone number edit into its MutableState as typed.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.runtime.MutableState

internal class DeliveryAddressPhoneNumberChanged(
    private val phoneNumber: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        phoneNumber.value = value
    }
}
