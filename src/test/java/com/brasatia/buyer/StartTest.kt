/*
 * Launches the main activity and checks the start screen: the top bar and five tabs, the
 * notifications and cart screens, the currency dialog's effect on prices, and a PNG of Home drawn
 * after a stub refresh.
 */
package com.brasatia.buyer

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import com.brasatia.buyer.data.SupportedCurrencies
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
class StartTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsHomeWithTopBarAndFiveTabs() {
        composeRule.onNodeWithContentDescription("Cart").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Notifications").assertIsDisplayed()
        // onAllNodesWithText takes the first match, because onNodeWithText fails when a label
        // appears more than once on the screen.
        listOf("Home", "Explore", "Reels", "Groups", "Orders").forEach {
            composeRule.onAllNodesWithText(it)[0].assertIsDisplayed()
        }
        composeRule.onNodeWithContentDescription("Notifications").performClick()
        composeRule.onNodeWithText("No notifications").assertIsDisplayed()
        // Back goes through the activity's dispatcher on its UI thread and leaves the
        // notifications screen, so the Cart button can be found again.
        composeRule.activity.runOnUiThread { composeRule.activity.onBackPressedDispatcher.onBackPressed() }
        composeRule.onNodeWithContentDescription("Cart").performClick()
        composeRule.onNodeWithText("Your cart is empty").assertIsDisplayed()
    }

    @Test
    fun currencyDialogChangesShownPrices() {
        val app = composeRule.activity.application as BuyerApplication
        // The price is read from the sample catalog before switching, so the expected text is that
        // same amount formatted in KES.
        val price = app.repository.products.value.first().getEffectivePrice()
        composeRule.onNodeWithContentDescription("Currency").performClick()
        composeRule.onNodeWithText("KES (KSh)").performClick()
        composeRule.onNodeWithText("Done").performClick()
        composeRule.waitUntil(5000) {
            // substring = true matches the price inside longer text, and the wait gives the UI
            // time to recompose after Done.
            composeRule.onAllNodes(hasText(SupportedCurrencies.format(price, "KES"), substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** The README's start: Home against the backend stand-in, drawn to target/start-screen.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launchWritesScreenshot() {
        val app = composeRule.activity.application as BuyerApplication
        useStub(app)
        app.repository.refreshAllData()
        // Waiting on the first product's id makes sure the stub catalog has replaced the sample
        // one before the capture.
        composeRule.waitUntil(20_000) { app.repository.products.value.first().id.startsWith("stub_") }
        composeRule.waitForIdle()
        val view = composeRule.activity.window.decorView
        // The bitmap matches the decor view's current size; the native graphics mode is what gives
        // the draw real pixels under Robolectric.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        composeRule.runOnUiThread { view.draw(Canvas(bitmap)) }
        // The path is relative to the working directory, so a target directory must exist there
        // for the write to succeed.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
