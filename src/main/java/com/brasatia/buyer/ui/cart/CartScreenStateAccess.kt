/*
 * Thin read and write helpers over the cart screen's Compose state holders; each write replaces
 * the held value, so composables reading it recompose.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.runtime.MutableState

internal fun readPromoInput(promoInput: MutableState<String>): String = promoInput.value

internal fun writePromoInput(promoInput: MutableState<String>, value: String) { promoInput.value = value }

internal fun writePromoError(promoError: MutableState<String?>, value: String?) { promoError.value = value }

internal fun writeShowAddressDialog(showAddressDialog: MutableState<Boolean>, value: Boolean) { showAddressDialog.value = value }
