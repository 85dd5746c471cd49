package com.brasatia.buyer.data

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Cart lines kept in SharedPreferences as JSON; the summary is rebuilt after every change.
 */
class BuyerCartStore(context: Context) {
    private val prefs = context.getSharedPreferences("buyer_cart", Context.MODE_PRIVATE)
    private val itemsSerializer = ListSerializer(CartItem.serializer())
    private var items: List<CartItem> =
        prefs.getString(KEY_ITEMS, null)?.let { Json.decodeFromString(itemsSerializer, it) } ?: emptyList()
    private var promoPercent = 0

    private val _cartSummary = MutableStateFlow(summarize())
    val cartSummary: StateFlow<CartSummary> = _cartSummary.asStateFlow()

    /**
     * A group-deal line is priced with the deal's discount off the product's price. The same
     * product, variant and deal added again raises that line's quantity.
     */
    fun addToCart(
        product: ProductItem,
        quantity: Int = 1,
        selectedVariantName: String? = null,
        isGroupDeal: Boolean = false,
        groupDealId: String? = null,
        groupDealDiscountPct: Int = 0
    ) {
        val existing = items.find {
            it.productId == product.id && it.selectedVariantName == selectedVariantName && it.groupDealId == groupDealId
        }
        items = if (existing != null) {
            items.map { if (it === existing) it.copy(quantity = it.quantity + quantity) else it }
        } else {
            val unitPrice = if (isGroupDeal) product.getEffectivePrice() * (1.0 - groupDealDiscountPct / 100.0) else product.getEffectivePrice()
            items + CartItem(
                id = UUID.randomUUID().toString(),
                productId = product.id,
                productTitle = product.title,
                productImageUrl = product.primaryImageUrl,
                unitPrice = unitPrice,
                quantity = quantity,
                selectedVariantName = selectedVariantName,
                isGroupDeal = isGroupDeal,
                groupDealId = groupDealId,
                sellerName = product.effectiveSeller.name
            )
        }
        save()
    }

    /** WELCOME20 takes 20% and INFINITI10 10% off the subtotal; any other code changes nothing. */
    fun applyPromoCode(code: String): Boolean {
        val percent = PROMO_CODES[code.trim().uppercase()] ?: return false
        promoPercent = percent
        _cartSummary.value = summarize()
        return true
    }

    fun clearCart() {
        items = emptyList()
        promoPercent = 0
        save()
    }

    private fun save() {
        prefs.edit().putString(KEY_ITEMS, Json.encodeToString(itemsSerializer, items)).apply()
        _cartSummary.value = summarize()
    }

    private fun summarize(): CartSummary {
        val subtotal = items.sumOf { it.itemTotal }
        return CartSummary(items = items, subtotal = subtotal, discountAmount = subtotal * promoPercent / 100.0)
    }

    private companion object {
        const val KEY_ITEMS = "items"
        val PROMO_CODES = mapOf("WELCOME20" to 20, "INFINITI10" to 10)
    }
}
