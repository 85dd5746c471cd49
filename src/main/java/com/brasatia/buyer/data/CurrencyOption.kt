package com.brasatia.buyer.data

// ── Currency Model ────────────────────────────────────────────────────────────

data class CurrencyOption(
    val code: String,
    val symbol: String,
    val name: String,
    val rateAgainstUSD: Double
)
