/*
 * Holds one seller's profile as a serializable value; only id and name lack defaults.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent from decoded input and then take those defaults.
 */
@Serializable
data class SellerInfo(
    val id: String,
    val name: String,
    val storeName: String? = null,
    val isVerifiedFactory: Boolean = true,
    val rating: Double = 4.9,
    val totalSales: Int = 1240,
    val location: String = "Guangzhou Factory Hub",
    val avatarUrl: String? = null,
    val whatsappNumber: String? = null
)
