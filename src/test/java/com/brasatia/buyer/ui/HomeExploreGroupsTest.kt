/*
 * Checks three flows in the running app: navigation from a Home category into a filtered Explore
 * list, narrowing by Explore search, and joining a group deal. Product titles are looked up by id
 * from the repository's loaded products instead of being hard-coded. After each UI action, either
 * the screen or the repository is checked again to confirm that the change took effect.
 */
package com.brasatia.buyer.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brasatia.buyer.BuyerApplication
import com.brasatia.buyer.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeExploreGroupsTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    private val repository get() = (composeRule.activity.application as BuyerApplication).repository

    /**
     * first throws when the id is missing from the loaded products, so a changed catalogue fails
     * the test at once.
     */
    private fun title(id: String) = repository.products.value.first { it.id == id }.title

    @Test
    fun homeCategoryOpensExploreFilteredToIt() {
        composeRule.onNodeWithText("Commercial Vehicles").performClick()
        composeRule.waitForIdle()
        // The category view shows a product of that category, the dump truck, and hides one from
        // another, the tractor.
        composeRule.onNodeWithText(title("prod_sinotruk_howo_dump_truck")).assertIsDisplayed()
        composeRule.onNodeWithText(title("prod_yto_1004_tractor")).assertDoesNotExist()
        // The Home tab leaves the Explore that the category opened.
        composeRule.onNodeWithText("Home").performClick()
        // The Cart button being visible marks the return to Home.
        composeRule.onNodeWithContentDescription("Cart").assertIsDisplayed()
    }

    @Test
    fun exploreSearchNarrowsAndShowsEmptyMessage() {
        composeRule.onNodeWithText("Explore").performClick()
        composeRule.onNodeWithText(title("prod_yto_1004_tractor")).assertIsDisplayed()
        composeRule.onNodeWithText("Search products").performTextInput("forklift")
        composeRule.onNodeWithText(title("prod_lonking_forklift_5_35")).assertIsDisplayed()
        composeRule.onNodeWithText(title("prod_yto_1004_tractor")).assertDoesNotExist()
        // The search field is found by its set-text action rather than by label text. A query with
        // no matches shows the empty-state message.
        composeRule.onNode(hasSetTextAction()).performTextReplacement("zzqxv")
        composeRule.onNodeWithText("No products found").assertIsDisplayed()
    }

    @Test
    fun groupsJoinRaisesCountAndAddsGroupDealLine() {
        composeRule.onNodeWithText("Groups").performClick()
        // Snapshot taken before joining, so the member count can be compared afterward.
        val deal = repository.groupDeals.value.first()
        // Join on the first card adds one member and puts a single group-deal line, tied to this
        // deal's id, into the cart.
        composeRule.onAllNodesWithText("Join")[0].performClick()
        composeRule.waitForIdle()
        assertEquals(deal.currentMembers + 1, repository.getGroupDealById(deal.id)!!.currentMembers)
        val line = repository.cartStore.cartSummary.value.items.single()
        assertEquals(true, line.isGroupDeal)
        assertEquals(deal.id, line.groupDealId)
        // The sample first deal is one short of its target, so joining fills it.
        composeRule.onNodeWithText("Full").assertIsNotEnabled()
    }
}
