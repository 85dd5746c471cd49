package com.brasatia.buyer

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brasatia.buyer.data.SupportedCurrencies
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsHomeWithTopBarAndFiveTabs() {
        composeRule.onNodeWithContentDescription("Cart").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Notifications").assertIsDisplayed()
        listOf("Home", "Explore", "Reels", "Groups", "Orders").forEach {
            composeRule.onAllNodesWithText(it)[0].assertIsDisplayed()
        }
    }

    @Test
    fun currencyDialogChangesShownPrices() {
        val app = composeRule.activity.application as BuyerApplication
        val price = app.repository.products.value.first().getEffectivePrice()
        composeRule.onNodeWithContentDescription("Currency").performClick()
        composeRule.onNodeWithText("KES (KSh)").performClick()
        composeRule.onNodeWithText("Done").performClick()
        composeRule.waitUntil(5000) {
            composeRule.onAllNodes(hasText(SupportedCurrencies.format(price, "KES"), substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }
}
