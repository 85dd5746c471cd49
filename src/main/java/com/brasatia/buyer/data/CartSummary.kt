package com.brasatia.buyer.data

data class CartSummary(
    val items: List<CartItem> = emptyList(),
    val subtotal: Double = 0.0,
    val discountAmount: Double = 0.0,
    val shippingFee: Double = 0.0,
    val currency: String = "USD"
) {
    val total: Double get() = subtotal - discountAmount + shippingFee
}
