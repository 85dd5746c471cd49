package com.brasatia.buyer.ui.components

import androidx.compose.runtime.Composable
import com.brasatia.buyer.data.DeliveryAddress

// PLACEHOLDER: to be written
@Composable
fun DeliveryAddressDialog(currentAddress: DeliveryAddress, onAddressSaved: (DeliveryAddress) -> Unit, onDismiss: () -> Unit) {
}
