/*
 * Keeps a fixed table of five currencies with their rates per US dollar; format converts a dollar
 * amount through the find lookup before rendering it.
 */
package com.brasatia.buyer.data

object SupportedCurrencies {

    private val list = listOf(
        CurrencyOption("USD", "$",  "US Dollar",           1.0),
        CurrencyOption("KES", "KSh","Kenyan Shilling",     130.0),
        CurrencyOption("TZS", "TSh","Tanzanian Shilling",  2600.0),
        CurrencyOption("UGX", "USh","Ugandan Shilling",    3750.0),
        CurrencyOption("CNY", "¥",  "Chinese Yuan (RMB)",  7.23)
    )

    fun getList() = list

    /**
     * Matches the code without regard to case; an unknown code returns list[0], the USD entry,
     * instead of failing.
     */
    fun find(code: String): CurrencyOption =
        list.find { it.code.equals(code, ignoreCase = true) } ?: list[0]

    /**
     * Convert a USD amount into the selected currency and return a formatted string.
     * e.g. format(1500.0, "KES") → "KSh 195,000"
     */
    fun format(amountInUSD: Double, currencyCode: String): String {
        val currency  = find(currencyCode)
        val converted = amountInUSD * currency.rateAgainstUSD
        // Shilling codes are rounded to whole units; for example format(10.0, "CNY") converts to
        // 72.3 and prints "¥72.30".
        return when (currency.code) {
            "CNY" -> "¥${"%,.2f".format(converted)}"
            "KES" -> "KSh ${"%,.0f".format(converted)}"
            "TZS" -> "TSh ${"%,.0f".format(converted)}"
            "UGX" -> "USh ${"%,.0f".format(converted)}"
            "USD" -> "$${"%,.2f".format(converted)}"
            else  -> "${currency.symbol}${"%,.2f".format(converted)}"
        }
    }
}
