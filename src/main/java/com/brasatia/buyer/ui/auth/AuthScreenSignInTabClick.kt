/*
 * Tab-click handler that puts the shared form into sign-in mode and clears any error shown.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.MutableState

internal class AuthScreenSignInTabClick(
    private val isSignUp: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        isSignUp.value = false
        errorMessage.value = null
    }
}
