/*
 * Serializable authentication reply that pairs a token string with its user.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class BuyerAuthResponse(
    val token: String,
    val user: BuyerUser
)
