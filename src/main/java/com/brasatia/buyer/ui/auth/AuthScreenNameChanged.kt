/*
 * Callback that copies each edit of the name field into shared state.
 */
package com.brasatia.buyer.ui.auth

import androidx.compose.runtime.MutableState

internal class AuthScreenNameChanged(
    private val name: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) { name.value = it }
}
