/*
 * Drives checkout: it reads the cart summary and currency from the repository, keeps the address,
 * payment choice and M-Pesa phone in local Compose state, and places the order from a bottom-bar
 * button. The address fields start from a one-time snapshot of the repository's delivery address
 * and are handed to the list content as state holders, so edits land back here. Placing runs in a
 * coroutine: for M-Pesa it first requests the payment and stops with an error if that does not
 * succeed, then calls placeOrder and raises a success dialog whose dismiss action is built with
 * the new order id state.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.DeliveryAddress
import com.brasatia.buyer.data.MpesaPaymentRequest
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.components.BackTopAppBar
import com.brasatia.buyer.ui.theme.brandOrange500
import com.brasatia.buyer.ui.theme.brandOrange600
import kotlinx.coroutines.launch

/**
 * Checkout screen; onBackClick goes to the top bar and onOrderSuccess is handed to the success
 * dialog's dismiss action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckoutScreen(repository: BuyerRepository, onBackClick: () -> Unit, onOrderSuccess: (String) -> Unit) {
    val cartSummary by repository.cartStore.cartSummary.collectAsState()
    val currencyCode by repository.currentCurrency.collectAsState()
    // Read once on first composition, so later changes to the repository's delivery address do not
    // reset the form; postalCode, which has no field here, is taken from this snapshot when the
    // order is built.
    val address = remember { repository.deliveryAddress.value }
    val fullName = remember { mutableStateOf(address.fullName) }
    val phoneNumber = remember { mutableStateOf(address.phoneNumber) }
    val streetAddress = remember { mutableStateOf(address.streetAddress) }
    val city = remember { mutableStateOf(address.city) }
    val country = remember { mutableStateOf(address.country) }
    // Defaults to M-Pesa, so the payment request step runs unless another method is chosen in the
    // list content.
    val selectedPaymentMethod = remember { mutableStateOf("MPESA") }
    // Phone used for the M-Pesa request and passed to placeOrder; it is kept apart from the
    // shipping phone number.
    val mpesaPhoneInput = remember { mutableStateOf("") }
    val showSuccessDialog = remember { mutableStateOf(false) }
    val createdOrderId = remember { mutableStateOf("") }
    var createdOrderNumber by remember { mutableStateOf("") }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // True while an order attempt is running; it disables the button and switches its label to the
    // progress text.
    var isPlacing by remember { mutableStateOf(false) }
    // Scope tied to this composition, so an attempt still running is cancelled if the screen
    // leaves composition.
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            BackTopAppBar("Checkout", onBackClick)
        },
        bottomBar = {
            Surface(shadowElevation = 8.dp) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Shown above the total only when the last attempt set an error; each new tap
                    // clears it first.
                    errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text("Total", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                        Text(
                            SupportedCurrencies.format(cartSummary.total, currencyCode),
                            color = brandOrange600,
                            style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // isPlacing is set before the coroutine starts, so the button disables on the
                    // next recomposition and a second tap cannot launch a parallel order.
                    Button(
                        onClick = {
                            errorMessage = null
                            isPlacing = true
                            scope.launch {
                                // The method is read once so the payment step and the placeOrder
                                // arguments agree even if the selection changes while the request
                                // runs.
                                val method = selectedPaymentMethod.value
                                // With M-Pesa the STK push must be accepted before the order is placed.
                                if (method == "MPESA") {
                                    val result = repository.apiClient.initiateMpesaPayment(
                                        MpesaPaymentRequest(phoneNumber = mpesaPhoneInput.value.trim(), amount = cartSummary.total)
                                    )
                                    val response = result.getOrNull()
                                    // A failed call and a response that reports success as false
                                    // are both treated as failure and end the attempt before any
                                    // order is placed.
                                    if (response == null || !response.success) {
                                        // The message falls back in order: response error,
                                        // customer message, exception message, fixed text; for
                                        // example a failed Result has no response, so its
                                        // exception message is shown.
                                        errorMessage = response?.errorMessage ?: response?.customerMessage
                                            ?: result.exceptionOrNull()?.message ?: "M-Pesa payment failed."
                                        isPlacing = false
                                        return@launch
                                    }
                                }
                                // Reached only when the method is not MPESA or the M-Pesa request
                                // succeeded; every address field is trimmed before sending, and
                                // mpesaPhone is null for other methods.
                                val order = repository.placeOrder(
                                    shippingAddress = DeliveryAddress(
                                        fullName = fullName.value.trim(),
                                        phoneNumber = phoneNumber.value.trim(),
                                        streetAddress = streetAddress.value.trim(),
                                        city = city.value.trim(),
                                        country = country.value.trim(),
                                        postalCode = address.postalCode
                                    ),
                                    paymentMethod = method,
                                    mpesaPhone = if (method == "MPESA") mpesaPhoneInput.value.trim() else null
                                )
                                // The id and number are stored before the flag is raised so the
                                // dialog has them when it appears.
                                createdOrderId.value = order.id
                                createdOrderNumber = order.orderNumber
                                isPlacing = false
                                showSuccessDialog.value = true
                            }
                        },
                        enabled = !isPlacing && cartSummary.items.isNotEmpty(),
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = brandOrange500)
                    ) {
                        Text(if (isPlacing) "Processing…" else "Place Order", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = CheckoutLazyColumnContent(
                fullNameState = fullName,
                phoneNumberState = phoneNumber,
                streetAddressState = streetAddress,
                cityState = city,
                countryState = country,
                selectedPaymentMethodState = selectedPaymentMethod,
                mpesaPhoneInputState = mpesaPhoneInput
            )
        )
    }

    // One dismiss action serves both a tap outside the dialog and the View Order button, so both
    // paths behave the same.
    if (showSuccessDialog.value) {
        val dismiss = CheckoutSuccessDismissAction(onOrderSuccess, showSuccessDialog, createdOrderId)
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("Order Placed", fontWeight = FontWeight.Bold) },
            text = { Text("Order $createdOrderNumber is confirmed. Your payment is held in escrow until you confirm delivery.") },
            confirmButton = {
                TextButton(onClick = dismiss) { Text("View Order", color = brandOrange600, fontWeight = FontWeight.Bold) }
            }
        )
    }
}
