/*
 * Tests cart totals, promo codes, address editing and checkout through the running app at a narrow
 * window size. Products go into the cart straight through the cart store on the UI thread, then
 * the Cart tab is opened and the screens are driven by their text. Expected amounts are built with
 * the same SupportedCurrencies.format call in USD, so they match the strings on screen. Checkout
 * tests start from a one-line cart, choose a payment method, and then check the repository's
 * orders and the emptied cart.
 */
package com.brasatia.buyer.ui

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brasatia.buyer.BuyerApplication
import com.brasatia.buyer.MainActivity
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.useStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

// Narrower than the default w400dp: wider windows make a Dialog holding a text field never idle
// under Robolectric (robolectric/robolectric#8460).
@Config(qualifiers = "w320dp-h840dp")
@RunWith(AndroidJUnit4::class)
class CartCheckoutTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()
    private val app get() = composeRule.activity.application as BuyerApplication
    private val repository get() = app.repository

    /**
     * Shorthand finders. shown reports presence without failing, for use inside waitUntil and
     * negative checks.
     */
    private fun text(t: String, substring: Boolean = false) = composeRule.onNodeWithText(t, substring)
    private fun shown(t: String) = composeRule.onAllNodesWithText(t).fetchSemanticsNodes().isNotEmpty()
    private fun usd(amount: Double) = SupportedCurrencies.format(amount, "USD")

    /**
     * Adds the first count products once each on the UI thread, opens the cart, and returns the
     * sum of their effective prices, which is the subtotal the screen should show.
     */
    private fun openCart(count: Int): Double {
        val products = repository.products.value.take(count)
        composeRule.runOnUiThread { products.forEach { repository.cartStore.addToCart(it) } }
        composeRule.onNodeWithContentDescription("Cart").performClick()
        composeRule.waitForIdle()
        return products.sumOf { it.getEffectivePrice() }
    }

    private fun checkout(method: String) {
        openCart(1)
        text("Proceed to Checkout").performClick()
        // The payment option may lie below the fold, so it is scrolled into view before the click.
        text(method).performScrollTo().performClick()
    }

    @Test
    fun cartTotalsPromoAndAddressDialog() {
        val subtotal = openCart(2)
        // No discount and free shipping: subtotal and total show the same amount.
        composeRule.onAllNodesWithText(usd(subtotal)).assertCountEquals(2)

        // The code is typed in lower case and still applies, so matching ignores case. The total
        // then falls to 80 percent of the subtotal.
        text("Promo code").performTextReplacement("welcome20")
        text("Apply").performClick()
        text("Discount").assertExists()
        text(usd(subtotal * 0.8)).assertExists()

        text("Promo code").performTextReplacement("FREESTUFF")
        text("Apply").performClick()
        text("Invalid code. Try WELCOME20 or INFINITI10").assertExists()
        // A rejected code stays in the field, next to the hint naming the valid codes.
        text("FREESTUFF").assertExists()

        text("Change").performClick()
        // Saving with City cleared must be refused: the error shows and the stored address keeps
        // its earlier city, Nairobi.
        text("City").performTextReplacement("")
        text("Save").performClick()
        text("Please fill in all required address fields.").assertExists()
        assertEquals("Nairobi", repository.deliveryAddress.value.city)
        text("City").performTextReplacement("Mombasa")
        text("Save").performClick()
        composeRule.waitForIdle()
        assertEquals("Mombasa", repository.deliveryAddress.value.city)
        // After a valid save the dialog closes, so no Save button remains.
        assertTrue(!shown("Save"))
    }

    @Test
    fun cashOnDeliveryPlacesOrderAndOpensIt() {
        checkout("Cash on Delivery")
        text("Place Order").performClick()
        composeRule.waitUntil(5_000) { shown("View Order") }
        // single() also proves that exactly one order was placed. The choice labelled Cash on
        // Delivery is stored as COD.
        val order = repository.orders.value.single()
        assertEquals("COD", order.paymentMethod)
        assertTrue(repository.cartStore.cartSummary.value.items.isEmpty())
        text("View Order").performClick()
        composeRule.waitForIdle()
        // Tapping View Order leaves the confirmation and shows a screen carrying the order number.
        assertTrue(!shown("View Order"))
        assertTrue(composeRule.onAllNodesWithText(order.orderNumber, substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun mpesaPushGoesFirstAndRefusalPlacesNothing() {
        useStub(app)
        checkout("M-Pesa Express (STK Push)")
        // A malformed number must be rejected before any order exists. Place Order showing again
        // marks the end of the attempt, after which the hint is checked and the order list must be
        // empty.
        text("M-Pesa Phone Number").performTextReplacement("12ab")
        text("Place Order").performClick()
        composeRule.waitUntil(20_000) { shown("Place Order") }
        text("Enter a Kenyan mobile number, e.g. 0712345678").assertExists()
        assertTrue(repository.orders.value.isEmpty())
        assertTrue(!shown("View Order"))

        text("M-Pesa Phone Number").performTextReplacement("0712345678")
        text("Place Order").performClick()
        // With a valid Kenyan number the push succeeds and the order is placed with payment method
        // MPESA.
        composeRule.waitUntil(20_000) { shown("View Order") }
        assertEquals("MPESA", repository.orders.value.single().paymentMethod)
    }
}
