package com.brasatia.buyer.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * Session, currency and backend address, kept in SharedPreferences so they survive a restart.
 */
class BuyerSessionStore(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val _currentUser = MutableStateFlow(
        prefs.getString(KEY_USER, null)?.let { Json.decodeFromString(BuyerUser.serializer(), it) }
    )
    val currentUser: StateFlow<BuyerUser?> = _currentUser.asStateFlow()

    private val _preferredCurrency = MutableStateFlow(prefs.getString(KEY_CURRENCY, null) ?: "USD")
    val preferredCurrency: StateFlow<String> = _preferredCurrency.asStateFlow()

    /** The backend the client talks to; ApiEnvironment's address unless the setting is present. */
    fun getBaseUrl(): String = prefs.getString(KEY_BASE_URL, null) ?: ApiEnvironment.getDefaultBaseUrl()

    fun getBearerTokenOrNull(): String? = prefs.getString(KEY_TOKEN, null)

    fun setAuthToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    fun saveUser(user: BuyerUser) {
        prefs.edit().putString(KEY_USER, Json.encodeToString(BuyerUser.serializer(), user)).apply()
        _currentUser.value = user
    }

    fun setCurrency(code: String) {
        prefs.edit().putString(KEY_CURRENCY, code).apply()
        _preferredCurrency.value = code
    }

    fun clearSession() {
        prefs.edit().remove(KEY_TOKEN).remove(KEY_USER).apply()
        _currentUser.value = null
    }

    companion object {
        const val PREFS_NAME = "buyer_session"
        const val KEY_BASE_URL = "base_url"
        private const val KEY_TOKEN = "auth_token"
        private const val KEY_USER = "user"
        private const val KEY_CURRENCY = "preferred_currency"
    }
}
