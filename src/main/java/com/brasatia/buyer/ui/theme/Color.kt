/*
 * Brand palette as ARGB hex constants, used by the theme's color scheme and directly by
 * composables that need a brand color.
 */
package com.brasatia.buyer.ui.theme

import androidx.compose.ui.graphics.Color

val BrandOrange50 = Color(0xFFFFF4EC)
val BrandOrange100 = Color(0xFFFFE2CC)
val BrandOrange500 = Color(0xFFF26B1D)
val BrandOrange600 = Color(0xFFD95A10)
val BrandOrange700 = Color(0xFFB4470A)
val BrandDark700 = Color(0xFF3A3F47)
val BrandDark800 = Color(0xFF23272E)
val BrandBorderSoft = Color(0xFFF1D9C7)
val BrandTrustEmerald = Color(0xFF0E9F6E)
