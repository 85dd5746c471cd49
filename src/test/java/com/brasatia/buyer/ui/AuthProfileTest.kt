/*
 * Drives the profile area through the full MainActivity: sign-up with validation, sign-out, demo
 * login, currency choice and the in-app update flow. Screens are operated through Compose test
 * finders by visible text or content description. Results are checked both on screen and in the
 * session and currency state read through the live application. The tap and await helpers handle
 * scrolling and waiting, so each step can name text that may be off screen or appear only after
 * background work.
 */
package com.brasatia.buyer.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brasatia.buyer.BuyerApplication
import com.brasatia.buyer.MainActivity
import com.brasatia.buyer.useStub
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AuthProfileTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter rather than a stored value, because the activity exists only after the rule has
     * launched it.
     */
    private val app get() = composeRule.activity.application as BuyerApplication
    /**
     * Read afresh on each use, so assertions see the session after each UI step. Null means signed
     * out.
     */
    private val user get() = app.repository.sessionStore.currentUser.value

    private fun tap(text: String) {
        // Scrolls the first scrollable node until the text is in view before clicking, because
        // profile rows can sit below the visible area.
        composeRule.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        composeRule.onNodeWithText(text).performClick()
    }

    /**
     * Polls for up to 15 seconds until some node contains the text as a substring, letting
     * asynchronous work finish before the next step.
     */
    private fun await(text: String) = composeRule.waitUntil(15_000) {
        composeRule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun signUpSignOutDemoLoginAndCurrencyFromProfile() {
        composeRule.onNodeWithContentDescription("Profile").performClick()
        composeRule.onNodeWithText("Sign In / Sign Up").performClick()
        composeRule.onNodeWithText("Sign Up").performClick()
        // Submitting with every field empty must show the validation message before any real input
        // is typed.
        composeRule.onNodeWithText("Create Account").performClick()
        composeRule.onNodeWithText("Please fill in all required fields").assertIsDisplayed()
        composeRule.onNodeWithText("Full Name").performTextInput("Ada Lovelace")
        composeRule.onNodeWithText("Email").performTextInput("ada@example.com")
        composeRule.onNodeWithText("Phone").performTextInput("+254700000001")
        composeRule.onNodeWithText("Password").performTextInput("secret")
        composeRule.onNodeWithText("Create Account").performClick()
        await("Ada Lovelace")
        assertEquals("ada@example.com", user?.email)

        tap("Sign Out")
        composeRule.waitForIdle()
        assertNull(user)
        tap("Sign In / Sign Up")
        composeRule.onNodeWithText("Demo Login").performClick()
        await("Jordan Avery (Verified Buyer)")
        assertEquals("usr_buyer_demo", user?.id)

        tap("Preferred Currency")
        composeRule.onNodeWithText("KES (KSh)").performClick()
        await("KES (Kenyan Shilling)")
        assertEquals("KES", app.repository.currentCurrency.value)
    }

    @Test
    fun updateCheckDownloadVerifyAndInstall() {
        // With the installed versionCode set to 2, the first check must report Up to date.
        useStub(app)
        val packageManager = shadowOf(app.packageManager)
        val installed = packageManager.getInternalMutablePackageInfo(app.packageName)
        installed.versionCode = 2
        composeRule.onNodeWithContentDescription("Profile").performClick()
        tap("Check for updates")
        await("Up to date")

        // A manifest whose sha256 doesn't match the file it names.
        installed.versionCode = 1
        // The manifest sits at bad/app-update/manifest under the cache dir, and the parent of
        // app-update is passed to useStub. It declares version 9, above the installed 1, and its
        // apkUrl names the manifest file itself, so the downloaded file cannot match the short
        // sha256 given.
        val bad = File(app.cacheDir, "bad/app-update").apply { mkdirs() }
        val manifest = File(bad, "manifest")
        manifest.writeText("""{"versionCode":9,"versionName":"9.0","apkUrl":"${manifest.toURI()}","sha256":"00"}""")
        useStub(app, bad.parentFile!!.toURI().toString())
        tap("Check for updates")
        await("Update available: 9.0")
        tap("Install")
        await("SHA-256 mismatch")

        // Back on the default stub, Install first stops at the permission message. Granting
        // install permission through the shadow package manager lets the next Install reach Ready
        // to install.
        useStub(app)
        tap("Check for updates")
        await("Update available")
        tap("Install")
        await("Permission required to install APK")
        packageManager.setCanRequestPackageInstalls(true)
        tap("Install")
        await("Ready to install")
    }
}
