/*
 * Callback that copies each edit of the phone field into shared state.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.MutableState

internal class AuthScreenPhoneChanged(
    private val phone: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) { phone.value = it }
}
