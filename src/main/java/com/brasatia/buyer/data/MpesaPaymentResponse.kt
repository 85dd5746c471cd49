/*
 * Serializable payment result: a success flag plus an optional request ID and messages.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so decoded input may omit them.
 */
@Serializable
data class MpesaPaymentResponse(
    val success: Boolean,
    val checkoutRequestId: String? = null,
    val customerMessage: String? = null,
    val errorMessage: String? = null,
)
