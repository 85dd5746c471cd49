package com.brasatia.buyer.data

import kotlinx.serialization.Serializable

/**
 * Held by ProductItem.reviews; no screen reads a review's fields yet, so unknown keys are dropped.
 */
@Serializable
class ProductReview
