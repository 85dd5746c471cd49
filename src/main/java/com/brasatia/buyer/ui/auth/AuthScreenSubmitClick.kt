/*
 * Handles the submit button by checking that email and password are filled in. It then builds a
 * user from the form fields on the given scope, stores a token and that user in the session store,
 * and reports success.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.MutableState
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.BuyerUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AuthScreenSubmitClick(
    private val coroutineScope: CoroutineScope,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val repository: BuyerRepository,
    private val onAuthSuccess: () -> Unit,
    private val name: MutableState<String>,
    private val phone: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Whitespace-only text counts as blank; the error is shown and neither loading nor a
        // coroutine starts.
        if (email.value.isBlank() || password.value.isBlank()) {
            errorMessage.value = "Please fill in all required fields"
            return
        }
        // Loading is set and the old error cleared before launching, so the spinner appears at
        // once.
        isLoading.value = true
        errorMessage.value = null
        coroutineScope.launch {
            // The name falls back to the text before the first '@', or to the whole email when it
            // has none; a blank phone becomes null.
            val user = BuyerUser(id = "usr_" + System.currentTimeMillis().toString(), name = if (name.value.isNotBlank()) name.value else email.value.substringBefore("@"), email = email.value, phone = if (phone.value.isNotBlank()) phone.value else null)
            repository.sessionStore.setAuthToken("jwt_token_sample_" + System.currentTimeMillis().toString())
            repository.sessionStore.saveUser(user)
            isLoading.value = false
            onAuthSuccess()
        }
    }
}
