/*
 * Shows the submit button's content: a small white spinner while the shared loading flag is true,
 * otherwise a bold label whose text depends on the sign-up flag.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class AuthScreenButtonContent(
    private val isLoading: MutableState<Boolean>,
    private val isSignUp: MutableState<Boolean>
) {
    @Composable
    fun RowScope.invoke() {
        // Both flags are Compose state read during composition, so a change to either redraws this
        // content, and the spinner fully replaces the label.
        if (isLoading.value) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
        } else {
            Text(
                text = if (isSignUp.value) "Create Account" else "Sign In",
                fontWeight = FontWeight.Bold
            )
        }
    }
}
