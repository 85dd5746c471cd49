/*
 * Callback that copies each edit of the password field into its shared state.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.MutableState

internal class AuthScreenPasswordChanged(
    private val password: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) { password.value = it }
}
