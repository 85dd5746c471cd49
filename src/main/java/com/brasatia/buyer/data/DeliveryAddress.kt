package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAddress(
    val fullName: String,
    val phoneNumber: String,
    val streetAddress: String,
    val city: String,
    val country: String,
    val postalCode: String? = null
)
