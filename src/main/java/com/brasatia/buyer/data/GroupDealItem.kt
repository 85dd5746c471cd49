/*
 * Reads a group deal whose fields may arrive under different JSON names and exposes one resolved
 * value for each. Each alias is a nullable constructor field, and each getter takes the first
 * non-null alias in a fixed order, else a default. Progress and fullness are derived from the
 * resolved member counts.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Group full details with tolerant deserialization of alternative field names.
 */
@Serializable
data class GroupDealItem(
    val id: String,
    @SerialName("productId") val productIdAlt: String? = null,
    @SerialName("product_id") val productIdAlt2: String? = null,
    val productName: String? = null,
    @SerialName("productTitle") val productTitleAlt: String? = null,
    @SerialName("image") val imageAlt: String? = null,
    @SerialName("productImageUrl") val productImageUrlAlt: String? = null,
    @SerialName("currentQty") val currentQtyAlt: Int? = null,
    @SerialName("currentMembers") val currentMembersAlt: Int? = null,
    @SerialName("targetQty") val targetQtyAlt: Int? = null,
    @SerialName("targetMembers") val targetMembersAlt: Int? = null,
    val originalPrice: Double = 1200.0,
    @SerialName("bulkPrice") val bulkPriceAlt: Double? = null,
    @SerialName("groupPrice") val groupPriceAlt: Double? = null,
    @SerialName("discountPercent") val discountPercentAlt: Int? = null,
    val timeLeft: String = "48h left",
    val expiresAt: String? = null,
    val members: List<GroupMember> = emptyList(),
    val status: String = "ACTIVE",
    val verifiedCompanyName: String? = null,
    val factoryVerified: Boolean = true
) {
    val productId: String get() = productIdAlt ?: productIdAlt2 ?: ""
    val productTitle: String get() = productName ?: productTitleAlt ?: "Group Wholesale Deal"
    /**
     * currentQty wins over currentMembers when both are present.
     */
    val currentMembers: Int get() = currentQtyAlt ?: currentMembersAlt ?: 1
    val targetMembers: Int get() = targetQtyAlt ?: targetMembersAlt ?: 5
    val groupPrice: Double get() = bulkPriceAlt ?: groupPriceAlt ?: 1000.0
    /**
     * For example, originalPrice 1200 and groupPrice 1000 give 200 / 1200 * 100 = 16.67, truncated
     * to 16; a group price not below the original yields 20.
     */
    val discountPercent: Int get() = discountPercentAlt ?: (if (originalPrice > groupPrice) ((originalPrice - groupPrice) / originalPrice * 100).toInt() else 20)
    /**
     * image takes precedence over productImageUrl, and the chosen value, possibly null, goes to
     * resolveMediaUrl.
     */
    val productImageUrl: String get() = resolveMediaUrl(imageAlt ?: productImageUrlAlt)

    /**
     * For example, 3 of 5 gives 0.6 and 7 of 5 is clamped to 1; a zero or negative target gives 0.
     */
    val progress: Float get() = if (targetMembers > 0) (currentMembers.toFloat() / targetMembers.toFloat()).coerceIn(0f, 1f) else 0f
    /**
     * Over-target counts also count as full.
     */
    val isFull: Boolean get() = currentMembers >= targetMembers
}
