/*
 * Validates the delivery address form on save. If the required fields are filled, it builds a
 * trimmed DeliveryAddress, passes it to onAddressSaved, then calls onDismiss. It reads the current
 * values of the MutableState holders it was given.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.runtime.MutableState

import com.brasatia.buyer.data.DeliveryAddress

internal class DeliveryAddressSaveAction(
    private val onAddressSaved: (DeliveryAddress) -> Unit,
    private val onDismiss: () -> Unit,
    private val fullName: MutableState<String>,
    private val phoneNumber: MutableState<String>,
    private val streetAddress: MutableState<String>,
    private val city: MutableState<String>,
    private val country: MutableState<String>,
    private val errorMessage: MutableState<String>,
    private val postalCode: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Postal code is the only field left unchecked. isBlank also treats spaces alone, such as
        // "   ", as missing.
        if (fullName.value.isBlank() ||
            phoneNumber.value.isBlank() ||
            streetAddress.value.isBlank() ||
            city.value.isBlank() ||
            country.value.isBlank()
        ) {
            errorMessage.value = "Please fill in all required address fields."
            // On failure nothing is passed on and onDismiss is not called.
            return
        }

        onAddressSaved(
            DeliveryAddress(
                fullName = fullName.value.trim(),
                phoneNumber = phoneNumber.value.trim(),
                streetAddress = streetAddress.value.trim(),
                city = city.value.trim(),
                country = country.value.trim(),
                postalCode = postalCode.value.trim().ifEmpty { null },
            )
        )
        // onDismiss runs only after onAddressSaved has returned.
        onDismiss()
    }
}
