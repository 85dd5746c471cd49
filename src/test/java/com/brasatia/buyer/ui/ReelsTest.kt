/*
 * Tests the Reels screen's like toggle, add to cart, video controls and share in the running app.
 * Likes and cart contents are checked in the repository. Playback is checked on the Media3 Player,
 * found by walking the activity's view tree for a PlayerView. Sharing is checked through the next
 * started activity recorded by Robolectric's shadow application.
 */
package com.brasatia.buyer.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.brasatia.buyer.BuyerApplication
import com.brasatia.buyer.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ReelsTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * Depth-first search that returns the player of the first PlayerView found, or null when there
     * is none, so the !! below fails the test if no player is present.
     */
    private fun findPlayer(v: View): Player? = when (v) {
        is PlayerView -> v.player
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findPlayer(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun reelActionsWork() {
        val app = composeRule.activity.application as BuyerApplication
        val repo = app.repository
        composeRule.onNodeWithText("Reels").performClick()
        composeRule.waitForIdle()
        val reel = repo.reels.value[0]

        // Like raises the first reel's count by one and shows the new number. A second tap undoes
        // it, restoring the starting count.
        composeRule.onNodeWithContentDescription("Like").performClick()
        assertEquals(reel.likesCount + 1, repo.reels.value[0].likesCount)
        composeRule.onNodeWithText("${reel.likesCount + 1}").assertExists()
        composeRule.onNodeWithContentDescription("Like").performClick()
        assertEquals(reel.likesCount, repo.reels.value[0].likesCount)

        composeRule.onNodeWithText("Add to Cart").performClick()
        composeRule.waitUntil(5_000) { repo.cartStore.cartSummary.value.items.any { it.productId == reel.productId } }

        // Playback starts at full volume with playWhenReady set. Mute drops the volume to 0, and a
        // tap at the center of the screen clears playWhenReady.
        val player = findPlayer(composeRule.activity.window.decorView)!!
        assertEquals(1f, player.volume)
        assertEquals(true, player.playWhenReady)
        composeRule.onNodeWithContentDescription("Mute").performClick()
        composeRule.waitForIdle()
        assertEquals(0f, player.volume)
        composeRule.onRoot().performTouchInput { click(center) }
        composeRule.waitForIdle()
        assertEquals(false, player.playWhenReady)

        composeRule.onNodeWithContentDescription("Share").performClick()
        // Share must launch a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
    }
}
