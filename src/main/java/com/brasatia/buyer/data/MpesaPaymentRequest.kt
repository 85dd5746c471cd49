package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class MpesaPaymentRequest(
    val phoneNumber: String,
    val amount: Double
)
