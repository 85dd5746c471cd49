/*
 * Closes the escrow terms dialog by setting its shared visibility flag to false.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.runtime.MutableState

class EscrowTermsDismiss(
    private val showEscrowTermsDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showEscrowTermsDialog.value = false
    }
}
