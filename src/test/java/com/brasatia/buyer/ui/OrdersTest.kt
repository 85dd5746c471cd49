/*
 * Tests the Orders tab. In one test an order placed through the repository opens to its detail,
 * and confirming delivery there releases escrow. In the other, a fresh app shows an empty list.
 * The order is created on the UI thread by adding the first product to the cart and calling
 * placeOrder, whose returned order supplies the number to tap.
 */
package com.brasatia.buyer.ui

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brasatia.buyer.BuyerApplication
import com.brasatia.buyer.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class OrdersTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    private val repository get() = (composeRule.activity.application as BuyerApplication).repository

    @Test
    fun placedOrderOpensAndConfirmDeliveryReleasesEscrow() {
        val order = composeRule.runOnUiThread {
            repository.cartStore.addToCart(repository.products.value.first())
            repository.placeOrder(repository.deliveryAddress.value, "Cash on Delivery")
        }
        composeRule.onNodeWithText("Orders").performClick()
        composeRule.onNodeWithText(order.orderNumber).performClick()

        // The detail screen scrolls, so each target is scrolled into view before it is clicked or
        // checked.
        val detail = composeRule.onNode(hasScrollAction())
        detail.performScrollToNode(hasText("Confirm Delivery"))
        composeRule.onNodeWithText("Confirm Delivery").performClick()
        detail.performScrollToNode(hasText("Escrow released"))
        composeRule.onNodeWithText("Escrow released").assertExists()
        // After the tap, the repository's only order must carry the ESCROW_RELEASED status.
        assertEquals("ESCROW_RELEASED", repository.orders.value.single().escrowStatus)
    }

    @Test
    fun freshAppShowsNoOrders() {
        composeRule.onNodeWithText("Orders").performClick()
        // Expects the empty state, so no orders may exist when the app launches.
        composeRule.onNodeWithText("No orders yet").assertExists()
    }
}
