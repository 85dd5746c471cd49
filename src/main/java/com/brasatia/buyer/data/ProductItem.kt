/*
 * Represents one catalog product decoded with kotlinx.serialization, where several values can
 * arrive under two keys and computed members take the first non-null of each pair, then a default.
 * Callers read title, getEffectivePrice, groupPrice, isVerifiedFactory, effectiveSeller and the
 * image accessors rather than the raw fields. Only groupPrice and effectiveSeller build on other
 * resolved members.
 */
package com.brasatia.buyer.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProductItem(
    val id: String,
    @SerialName("title")
    val titleFallback: String? = null,
    val name: String? = null,
    val description: String = "",
    val price: Double = 1000.0,
    val soloPrice: Double? = null,
    @SerialName("base_price")
    val basePrice: Double? = null,
    val bulkPrice: Double? = null,
    @SerialName("bulk_price")
    val bulkPriceAlt: Double? = null,
    val originalPrice: Double? = null,
    val currency: String = "USD",
    
    val images: List<String> = emptyList(),
    val category: String = "Commercial Machinery & Vehicles",
    
    val rating: Double = 4.9,
    val reviewCount: Int = 36,
    
    val seller: SellerInfo? = null,
    val companyName: String? = null,
    val factoryName: String? = null,
    val factoryLocation: String? = null,
    val factoryId: String? = null,
    val reliability: Double? = null,
    val factoryVerified: Boolean? = null,
    @SerialName("isVerifiedFactory")
    val isVerifiedFactoryAlt: Boolean? = null,
    
    val isGroupDealEligible: Boolean = true,
    val groupDealMinDiscount: Double = 0.20,
    
    val variants: List<ProductVariant> = emptyList(),
    val tags: List<String> = emptyList(),
    val stock: Int = 500,
    val moq: Int = 1,
    
    val reviews: List<ProductReview> = emptyList(),
    val reelVideos: List<String> = emptyList(),
    val reelCount: Int = 0,
    val verificationStatus: String? = null,
    val isVisible: Boolean = true,
    val shipFrom: String? = null,
    val exportLicenseId: String? = null,
    val destinationCountry: String? = null,
    val estimatedDeliveryDays: Int? = null
) {
    val title: String get() = name ?: titleFallback ?: "Factory Sourced Product"
    
    // Precedence is soloPrice, then basePrice, then price, which defaults to 1000.0 when absent.
    fun getEffectivePrice(): Double = soloPrice ?: basePrice ?: price
    
    // Bulk fields win; otherwise the discount applies to the effective price, e.g. 100.0 with the
    // default 0.20 gives 80.0.
    val groupPrice: Double get() = bulkPrice ?: bulkPriceAlt ?: getEffectivePrice() * (1.0 - groupDealMinDiscount)

    // A product with neither verification flag counts as verified.
    fun isVerifiedFactory(): Boolean = factoryVerified ?: isVerifiedFactoryAlt ?: true

    // A new SellerInfo is built on every read while seller is null; reliability is read as a
    // percentage and divided by 20 onto a five-star scale, so 90.0 gives 4.5.
    val effectiveSeller: SellerInfo get() {
        return seller ?: SellerInfo(
            id = factoryId ?: "factory_$id",
            name = factoryName ?: companyName ?: "Verified China Factory",
            rating = (reliability ?: 98.0) / 20.0, // 98% → 4.9 stars
            isVerifiedFactory = isVerifiedFactory(),
            location = factoryLocation ?: "China",
            whatsappNumber = "+8613800138000"
        )
    }

    // Each stored image goes through resolveMediaUrl; an empty list yields a one-element
    // placeholder list, so the result is never empty.
    fun getResolvedImages(): List<String> {
        if (images.isNotEmpty()) {
            return images.map { img -> resolveMediaUrl(img) }
        }
        return listOf("https://images.unsplash.com/photo-1523275335684-37898b6baf30?w=600&auto=format&fit=crop&q=80")
    }

    val primaryImageUrl: String get() = getResolvedImages().firstOrNull() ?: "https://images.unsplash.com/photo-1523275335684-37898b6baf30?w=600&auto=format&fit=crop&q=80"
}
