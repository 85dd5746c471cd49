/*
 * Exercises the buyer data layer without any UI, using the repository and cart store of the
 * running BuyerApplication. It covers cart pricing, promo codes, persistence across new store
 * instances and joining a group deal. Each step calls a store or repository method and then reads
 * the result back from a state value such as cartSummary.value or a repository lookup. The two
 * products are fetched once per test instance by fixed ids, so every test depends on the sample
 * catalogue containing them.
 */
package com.brasatia.buyer.data

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brasatia.buyer.BuyerApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DataLayerTest {
    private val app = ApplicationProvider.getApplicationContext<BuyerApplication>()
    private val repository = app.repository
    private val cart = app.cartStore
    /**
     * The !! makes construction fail as soon as the sample catalogue lacks this id, before any
     * test body runs.
     */
    private val tractor = repository.getProductById("prod_yto_1004_tractor")!!
    private val battery = repository.getProductById("prod_lifepo4_battery_5kwh")!!

    @Test
    fun cartPricesGroupDealsMergesRepeatsAndAppliesPromoCodes() {
        cart.addToCart(tractor)
        cart.addToCart(tractor, quantity = 2)
        cart.addToCart(battery, isGroupDeal = true, groupDealId = "grp_b", groupDealDiscountPct = 30)
        val lines = cart.cartSummary.value.items
        assertEquals(2, lines.size)
        // Two plain adds of the same product merge into one line, so 1 + 2 gives quantity 3. The
        // group-deal battery stays a separate line, which makes two lines in all.
        assertEquals(3, lines.first { it.productId == tractor.id }.quantity)
        // A 30 percent group-deal discount on 890.0 becomes the line's unit price: 890.0 * 0.7 =
        // 623.0.
        assertEquals(890.0 * 0.7, lines.first { it.isGroupDeal }.unitPrice, 0.001)
        val subtotal = 3 * 11800.0 + 890.0 * 0.7
        assertEquals(subtotal, cart.cartSummary.value.subtotal, 0.001)

        // An unknown code returns false and leaves the discount at exactly zero.
        assertFalse(cart.applyPromoCode("FREESTUFF"))
        assertEquals(0.0, cart.cartSummary.value.discountAmount, 0.0)
        assertTrue(cart.applyPromoCode("INFINITI10"))
        // INFINITI10 takes 10 percent off, so the total is the subtotal times 0.9.
        assertEquals(subtotal * 0.9, cart.cartSummary.value.total, 0.001)
        // A second valid code replaces the first rather than stacking: the discount is 20 percent
        // of the subtotal, not 30.
        assertTrue(cart.applyPromoCode("WELCOME20"))
        assertEquals(subtotal * 0.2, cart.cartSummary.value.discountAmount, 0.001)
        assertEquals(subtotal * 0.8, cart.cartSummary.value.total, 0.001)
    }

    @Test
    fun cartAndSessionSurviveNewStoreInstances() {
        cart.addToCart(tractor, selectedVariantName = "Cab")
        app.sessionStore.setAuthToken("tok")
        app.sessionStore.saveUser(BuyerUser("u1", "Ada", "ada@example.com"))
        app.sessionStore.setCurrency("TZS")

        // Store instances built afresh read back the variant, token, user and currency written
        // through the app's stores, so this state outlives the instance that wrote it.
        assertEquals("Cab", BuyerCartStore(app).cartSummary.value.items.single().selectedVariantName)
        val again = BuyerSessionStore(app)
        assertEquals("Ada", again.currentUser.value?.name)
        assertEquals("tok", again.getBearerTokenOrNull())
        assertEquals("TZS", again.preferredCurrency.value)
        // Clearing through one instance must also leave a later new instance with no user.
        again.clearSession()
        assertEquals(null, BuyerSessionStore(app).currentUser.value)
    }

    @Test
    fun joinGroupDealRaisesCountUntilFull() {
        val id = "grp_prod_yto_1004_tractor"
        // The sample deal starts with 2 members. One join makes 3 and fills it, so a further join
        // returns false and leaves the count at 3.
        assertEquals(2, repository.getGroupDealById(id)!!.currentMembers)
        assertTrue(repository.joinGroupDeal(id))
        val deal = repository.getGroupDealById(id)!!
        assertEquals(3, deal.currentMembers)
        assertEquals(3, deal.members.size)
        assertTrue(deal.isFull)
        assertFalse(repository.joinGroupDeal(id))
        assertEquals(3, repository.getGroupDealById(id)!!.currentMembers)
    }
}
