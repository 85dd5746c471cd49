package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderTimelineStep(
    val title: String,
    val description: String,
    val time: String,
    val isCompleted: Boolean = false,
    val isCurrent: Boolean = false
)
