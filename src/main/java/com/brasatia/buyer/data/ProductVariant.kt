package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class ProductVariant(
    val name: String
)
