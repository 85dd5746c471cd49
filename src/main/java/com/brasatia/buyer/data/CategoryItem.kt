/*
 * Holds one category's display data in a form kotlinx serialization can encode and decode.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

/**
 * When the optional fields are absent from the input, they decode to their defaults: null, zero or
 * false.
 */
@Serializable
data class CategoryItem(
    val id: String,
    val name: String,
    val icon: String? = null,
    val imageUrl: String? = null,
    val itemCount: Int = 0,
    val trending: Boolean = false
)
