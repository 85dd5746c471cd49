/*
 * Assembles the profile screen: a scaffold with a back bar over a lazy list, plus three dialogs
 * composed outside the scaffold. The screen collects the repository's user, wishlist, currency and
 * address flows once and owns the dialog flags, the app update state and a coroutine scope. It
 * passes all of them as holders to ProfileLazyColumnContent, which builds the list. Setting a flag
 * to true shows its dialog on the next composition, and each dialog's dismissal sets it back to
 * false.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.ui.components.BackTopAppBar
import com.brasatia.buyer.ui.components.CurrencySelectorDialog
import com.brasatia.buyer.ui.components.DeliveryAddressDialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(repository: BuyerRepository, onBackClick: () -> Unit, onNavigateToAuth: () -> Unit, onNavigateToOrders: () -> Unit, onNavigateToWishlist: () -> Unit) {
    val context = LocalContext.current
    // Each flow is collected here and passed down as State, so readers of .value further down
    // recompose when it changes.
    val currentUser = repository.sessionStore.currentUser.collectAsState()
    val wishlistIds = repository.wishlistIds.collectAsState()
    val currencyCode = repository.currentCurrency.collectAsState()
    val deliveryAddress = repository.deliveryAddress.collectAsState()
    // The three dialog flags start false, so no dialog is open when the screen appears; remember
    // keeps them across recompositions.
    val showCurrencyDialog = remember { mutableStateOf(false) }
    val showAddressDialog = remember { mutableStateOf(false) }
    val showEscrowTermsDialog = remember { mutableStateOf(false) }
    // Update state begins at Idle; the holder rather than its value is passed down, so a write
    // through it is seen both here and in the list.
    val appUpdateState = remember { mutableStateOf<BuyerAppUpdateState>(BuyerAppUpdateState.Idle) }
    // This scope is cancelled when the screen leaves composition, so work launched through it does
    // not outlive the screen.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            BackTopAppBar("Profile", onBackClick)
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = ProfileLazyColumnContent(
                onNavigateToAuth = onNavigateToAuth,
                currentUser = currentUser,
                context = context,
                repository = repository,
                onNavigateToOrders = onNavigateToOrders,
                onNavigateToWishlist = onNavigateToWishlist,
                wishlistIds = wishlistIds,
                currencyCode = currencyCode,
                showCurrencyDialog = showCurrencyDialog,
                deliveryAddress = deliveryAddress,
                showAddressDialog = showAddressDialog,
                showEscrowTermsDialog = showEscrowTermsDialog,
                appUpdateState = appUpdateState,
                coroutineScope = coroutineScope
            )
        )
    }

    if (showCurrencyDialog.value) {
        CurrencySelectorDialog(
            selectedCode = currencyCode.value,
            onSelect = { repository.sessionStore.setCurrency(it) },
            onDismiss = { showCurrencyDialog.value = false }
        )
    }
    if (showAddressDialog.value) {
        // The method reference hands the saved address straight to the repository; closing the
        // dialog is left to onDismiss.
        DeliveryAddressDialog(
            currentAddress = deliveryAddress.value,
            onAddressSaved = repository::updateDeliveryAddress,
            onDismiss = { showAddressDialog.value = false }
        )
    }
    if (showEscrowTermsDialog.value) {
        // remember keeps one dismiss handler built around the flag holder while the dialog stays
        // shown, instead of building a new one on each recomposition.
        EscrowTermsDialog(onDismiss = remember { EscrowTermsDismiss(showEscrowTermsDialog) })
    }
}
