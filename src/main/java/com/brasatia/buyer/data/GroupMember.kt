package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class GroupMember(
    val id: String,
    val name: String,
    val avatarUrl: String? = null,
    val joinedAgo: String? = null,
    val isOwner: Boolean = false
)
