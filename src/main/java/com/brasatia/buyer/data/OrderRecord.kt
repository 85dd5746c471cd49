package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderRecord(
    val id: String,
    val orderNumber: String,
    val items: List<CartItem> = emptyList(),
    val total: Double,
    val currency: String = "USD",
    val escrowStatus: String,
    val status: String,
    val createdAt: String,
    val shippingAddress: DeliveryAddress,
    val trackingNumber: String? = null,
    val paymentMethod: String,
    val timeline: List<OrderTimelineStep> = emptyList()
)
