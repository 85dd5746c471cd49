/*
 * Opens the address dialog by writing true to the caller-held flag, whatever its current value.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.runtime.MutableState

internal class ShowAddressDialogAction(
    private val showAddressDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        writeShowAddressDialog(showAddressDialog = showAddressDialog, value = true)
    }
}
