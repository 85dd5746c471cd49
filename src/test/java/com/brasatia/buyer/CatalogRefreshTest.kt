/*
 * Robolectric tests of the repository's full refresh, started from the running activity's
 * application. Against the stub server the refresh must replace the bundled sample catalog, and
 * against a base URL where the calls fail it must leave the sample data in place.
 */
package com.brasatia.buyer

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogRefreshTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * This is a getter, so each test reads the application of the activity launched by its own
     * rule.
     */
    private val app get() = composeRule.activity.application as BuyerApplication

    @Test
    fun refreshReplacesSampleCatalogWithTheStubs() {
        val repo = app.repository
        // The base URL is stored before refreshAllData, and the test relies on that order to send
        // the refresh to the stub server.
        useStub(app)
        repo.refreshAllData()
        composeRule.waitUntil(20_000) {
            // Stub ids start with stub_; the reels check also needs both product ids present, so
            // it can't pass on an empty list.
            repo.products.value.all { it.id.startsWith("stub_") } &&
                repo.groupDeals.value.all { it.productId.startsWith("stub_") } &&
                repo.categories.value.all { it.id.startsWith("stub_") } &&
                repo.reels.value.map { it.productId }.toSet() == setOf("stub_walking_tractor_15hp", "stub_cargo_tricycle_150cc")
        }
    }

    @Test
    fun failingRefreshKeepsSampleData() {
        val repo = app.repository
        useStub(app, "https://127.0.0.1:1/api")
        repo.refreshAllData()
        // Each of the three calls fails after its retries (2 s + 5 s); isLoading ends with the last running refresh.
        composeRule.waitUntil(40_000) { !repo.isLoading.value }
        // Sample ids start with prod_, and isNotEmpty rules out a refresh that left the list
        // empty.
        assertTrue(repo.products.value.isNotEmpty() && repo.products.value.all { it.id.startsWith("prod_") })
        assertTrue(repo.reels.value.all { it.productId.startsWith("prod_") })
    }
}
