/*
 * Edits a delivery address in a dialog. Six local states are seeded once from currentAddress, with
 * a null postal code shown as blank, and each text field writes back only into its own state. Save
 * hands every state plus errorMessage and both callbacks to a save action built here, while Cancel
 * and an outside tap call onDismiss directly. Typing never changes the address object passed in.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.DeliveryAddress
import com.brasatia.buyer.ui.theme.brandOrange600

@Composable
fun DeliveryAddressDialog(currentAddress: DeliveryAddress, onAddressSaved: (DeliveryAddress) -> Unit, onDismiss: () -> Unit) {
    // remember has no key, so if currentAddress changes while the dialog is open the fields keep
    // their first values.
    val fullName = remember { mutableStateOf(currentAddress.fullName) }
    val phoneNumber = remember { mutableStateOf(currentAddress.phoneNumber) }
    val streetAddress = remember { mutableStateOf(currentAddress.streetAddress) }
    val city = remember { mutableStateOf(currentAddress.city) }
    val country = remember { mutableStateOf(currentAddress.country) }
    // orEmpty turns a missing postal code into blank text, since the text field needs a non-null
    // String.
    val postalCode = remember { mutableStateOf(currentAddress.postalCode.orEmpty()) }
    val errorMessage = remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Delivery Address", fontWeight = FontWeight.Bold) },
        text = {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // All six fields sit in a vertically scrolling column, so they stay reachable when
                // the keyboard or a short screen limits the dialog's height.
                OutlinedTextField(value = fullName.value, onValueChange = DeliveryAddressFullNameChanged(fullName), modifier = Modifier.fillMaxWidth(), label = { Text("Full Name") }, singleLine = true)
                OutlinedTextField(value = phoneNumber.value, onValueChange = DeliveryAddressPhoneNumberChanged(phoneNumber), modifier = Modifier.fillMaxWidth(), label = { Text("Phone Number") }, singleLine = true)
                OutlinedTextField(value = streetAddress.value, onValueChange = DeliveryAddressStreetAddressChanged(streetAddress), modifier = Modifier.fillMaxWidth(), label = { Text("Street Address") }, singleLine = true)
                OutlinedTextField(value = city.value, onValueChange = DeliveryAddressCityChanged(city), modifier = Modifier.fillMaxWidth(), label = { Text("City") }, singleLine = true)
                OutlinedTextField(value = country.value, onValueChange = DeliveryAddressCountryChanged(country), modifier = Modifier.fillMaxWidth(), label = { Text("Country") }, singleLine = true)
                // The postal code has no named handler and stores the raw text, spaces included.
                OutlinedTextField(value = postalCode.value, onValueChange = { postalCode.value = it }, modifier = Modifier.fillMaxWidth(), label = { Text("Postal Code") }, singleLine = true)
                // The error line is drawn only when errorMessage holds text; within this dialog
                // the save action is the only code given that state to set.
                if (errorMessage.value.isNotEmpty()) {
                    Text(errorMessage.value, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = DeliveryAddressSaveAction(
                    onAddressSaved = onAddressSaved,
                    onDismiss = onDismiss,
                    fullName = fullName,
                    phoneNumber = phoneNumber,
                    streetAddress = streetAddress,
                    city = city,
                    country = country,
                    errorMessage = errorMessage,
                    postalCode = postalCode
                )
            ) { Text("Save", color = brandOrange600, fontWeight = FontWeight.Bold) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel") }
        }
    )
}
