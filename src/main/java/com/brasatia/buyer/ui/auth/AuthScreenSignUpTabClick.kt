/*
 * Tab-click handler that puts the shared form into sign-up mode and clears any error shown.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.MutableState

internal class AuthScreenSignUpTabClick(
    private val isSignUp: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        isSignUp.value = true
        errorMessage.value = null
    }
}
