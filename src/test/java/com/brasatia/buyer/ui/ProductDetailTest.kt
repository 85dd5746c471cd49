/*
 * Tests the product detail screen in two ways. Through the full app, it picks a variant, adds to
 * cart and toggles the wishlist. It also hosts ProductDetailScreen on its own with an unknown id.
 * The first test loads data through useStub and refreshAllData, waits for a known product id to
 * appear, then opens that product by its title. ProductNotFoundTest registers a plain
 * ComponentActivity with Robolectric's package manager before the compose rule starts, which is
 * why its two rules carry explicit order values.
 */
package com.brasatia.buyer.ui

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brasatia.buyer.BuyerApplication
import com.brasatia.buyer.MainActivity
import com.brasatia.buyer.ui.product.ProductDetailScreen
import com.brasatia.buyer.useStub
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ProductDetailTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun variantAddToCartAndWishlist() {
        val app = composeRule.activity.application as BuyerApplication
        val repo = app.repository
        useStub(app)
        repo.refreshAllData()
        val id = "stub_walking_tractor_15hp"
        // The stub product is present only once the refresh has loaded, so the test polls for it
        // before reading its title.
        composeRule.waitUntil(20_000) { repo.getProductById(id) != null }
        val title = repo.getProductById(id)!!.title
        // The title can appear on more than one node, so the first one is tapped.
        composeRule.onAllNodesWithText(title).onFirst().performClick()

        // Scrolls the scrollable detail content until the variant option is in view.
        composeRule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("With trailer"))
        composeRule.onNodeWithText("With trailer").performClick()
        composeRule.onNodeWithText("Add to Cart").performClick()
        // The cart line may appear after the click returns, so the test polls for a line that has
        // both the product id and the chosen variant.
        composeRule.waitUntil(5_000) {
            repo.cartStore.cartSummary.value.items.any { it.productId == id && it.selectedVariantName == "With trailer" }
        }

        // The toggle adds the id to wishlistIds and flips its own description to Remove from
        // wishlist.
        composeRule.onNodeWithContentDescription("Add to wishlist").performClick()
        assertTrue(id in repo.wishlistIds.value)
        composeRule.onNodeWithContentDescription("Remove from wishlist").assertExists()

        composeRule.onNodeWithContentDescription("Back").performClick()
        composeRule.onNodeWithContentDescription("Profile").performClick()
        composeRule.onNodeWithText("Wishlist").performClick()
        // The Wishlist screen under Profile must list the product by its title.
        composeRule.onNodeWithText(title).assertExists()
    }
}

@RunWith(AndroidJUnit4::class)
class ProductNotFoundTest {
    // createComposeRule hosts the screen in a ComponentActivity, which the app's manifest doesn't declare.
    @get:Rule(order = 0)
    val hostActivity = object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * Order 1 runs after the activity registration at order 0, so the host activity exists when
     * this rule launches it.
     */
    @get:Rule(order = 1)
    val composeRule = createComposeRule()

    @Test
    fun unknownIdShowsNotFound() {
        val repo = ApplicationProvider.getApplicationContext<BuyerApplication>().repository
        // The two empty lambdas fill the screen's callback parameters, which this check does not
        // exercise.
        composeRule.setContent { ProductDetailScreen("no_such_product", repo, {}, {}) }
        composeRule.onNodeWithText("Product not found").assertExists()
    }
}
