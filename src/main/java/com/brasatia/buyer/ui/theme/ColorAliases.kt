package com.brasatia.buyer.ui.theme

// Lower-case spellings used by some files (a file of their own: the JVM getter names match)
val brandOrange100 get() = BrandOrange100
/**
 * Each getter returns the capitalised value, so editing Color.kt changes both spellings.
 */
val brandOrange500 get() = BrandOrange500
val brandOrange600 get() = BrandOrange600
val brandOrange700 get() = BrandOrange700
val brandTrustEmerald get() = BrandTrustEmerald
