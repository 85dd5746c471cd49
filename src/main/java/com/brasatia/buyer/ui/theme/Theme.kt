/*
 * Wraps app content in MaterialTheme with one light color scheme built from the brand palette; no
 * dark scheme is defined here.
 */
package com.brasatia.buyer.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Roles not set here, such as the error colors, keep the lightColorScheme defaults.
 */
private val BuyerColorScheme = lightColorScheme(
    primary = BrandOrange500,
    onPrimary = Color.White,
    primaryContainer = BrandOrange100,
    onPrimaryContainer = BrandDark800,
    secondary = BrandTrustEmerald,
    onSecondary = Color.White,
    background = Color(0xFFFAFAFA),
    surface = Color.White,
    onSurface = BrandDark800,
    onSurfaceVariant = BrandDark700
)

@Composable
fun BuyerTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = BuyerColorScheme, content = content)
}
