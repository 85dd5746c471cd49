/*
 * Callback that copies each edit of the email field into shared state.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.MutableState

internal class AuthScreenEmailChanged(
    private val email: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) { email.value = it }
}
