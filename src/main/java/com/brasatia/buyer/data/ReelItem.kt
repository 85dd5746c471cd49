package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class ReelItem(
    val id: String,
    val videoUrl: String,
    val title: String,
    val description: String = "",
    val productId: String,
    val productTitle: String,
    val price: Double,
    val thumbUrl: String? = null,
    val factoryName: String? = null,
    val factoryAvatar: String? = null,
    val likesCount: Int = 0,
    val commentsCount: Int = 0,
    val isLiked: Boolean = false
)
