/*
 * Holds fixed base addresses for API calls and for resolving relative media paths.
 */
package com.brasatia.buyer.data

object ApiEnvironment {
    const val DEFAULT_BASE_URL = "https://store.example/api"
    const val DEFAULT_WEB_BASE_URL = "https://store.example"

    fun getDefaultBaseUrl(): String {
        return DEFAULT_BASE_URL
    }
}
