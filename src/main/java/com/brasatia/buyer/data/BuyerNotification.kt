/*
 * Serializable notification record. When isRead or actionRoute is absent, it decodes as unread
 * with no route.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

@Serializable
data class BuyerNotification(
    val id: String,
    val title: String,
    val message: String,
    val timestamp: String,
    val isRead: Boolean = false,
    val actionRoute: String? = null
)
