/*
 * Draws the sign-in and sign-up tabs from one shared mode flag, so exactly one is selected.
 * Clicking either one switches the mode and clears the error.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class AuthScreenTabs(
    private val isSignUp: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        // Without keys, remember keeps the handler built on first composition, bound to the first
        // state objects passed in.
        Tab(selected = !isSignUp.value, onClick = remember { AuthScreenSignInTabClick(isSignUp, errorMessage) }, text = { Text("Sign In") })
        Tab(selected = isSignUp.value, onClick = remember { AuthScreenSignUpTabClick(isSignUp, errorMessage) }, text = { Text("Sign Up") })
    }
}
