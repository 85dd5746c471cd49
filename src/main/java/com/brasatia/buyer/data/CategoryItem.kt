package com.brasatia.buyer.data

/**
 * Defaults let payloads omit icon, imageUrl, itemCount and trending when decoding.
 */
@kotlinx.serialization.Serializable
data class CategoryItem(
    val id: String,
    val name: String,
    val icon: String? = null,
    val imageUrl: String? = null,
    val itemCount: Int = 0,
    val trending: Boolean = false
)
