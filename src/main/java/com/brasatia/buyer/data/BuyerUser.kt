/*
 * Immutable buyer profile record that kotlinx.serialization can encode and decode.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

/**
 * Defaulted fields may be absent from input without failing decoding.
 */
@Serializable
data class BuyerUser(
    val id: String,
    val name: String,
    val email: String,
    val phone: String? = null,
    val companyName: String? = null,
    val avatarUrl: String? = null,
    val preferredCurrency: String = "USD"
)
