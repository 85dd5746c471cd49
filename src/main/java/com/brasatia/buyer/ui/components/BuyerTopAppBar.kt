/*
 * Builds the main top bar from plain values and callbacks; it holds no state, so the caller
 * supplies counts, sign-in status and currency and handles every tap. The title greets a signed-in
 * user by the first word of their name and otherwise shows a fixed title. Actions appear in this
 * order: search, currency, notifications, cart, sign-in only when signed out, and profile.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.Modifier
import com.brasatia.buyer.ui.theme.BrandOrange500

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuyerTopAppBar(
    currencyCode: String,
    cartCount: Int,
    unreadNotifications: Int,
    isSignedIn: Boolean,
    userName: String?,
    onSearchClick: () -> Unit,
    onCurrencyChange: () -> Unit,
    onNotificationsClick: () -> Unit,
    onCartClick: () -> Unit,
    onProfileClick: () -> Unit,
    onSignIn: () -> Unit
) {
    // substringBefore returns the whole string when there is no space, so a one-word name appears
    // in full; a signed-in user with a null name gets the fixed title instead.
    TopAppBar(
        title = {
            Text(
                if (isSignedIn && userName != null) "Hi, ${userName.substringBefore(' ')}" else "Factory Direct",
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        actions = {
            IconButton(onClick = onSearchClick) { Icon(Icons.Default.Search, contentDescription = "Search") }
            TextButton(onClick = onCurrencyChange, modifier = Modifier.semantics { contentDescription = "Currency" }) {
                // The button's visible text is only the currency code, so the semantics modifier
                // above gives it a fixed spoken label.
                Text(currencyCode, color = BrandOrange500, fontWeight = FontWeight.Bold)
            }
            IconButton(onClick = onNotificationsClick) {
                // The badge appears only for a positive count and prints the full number with no
                // upper cap; the cart badge below follows the same rule.
                BadgedBox(badge = { if (unreadNotifications > 0) Badge { Text("$unreadNotifications") } }) {
                    Icon(Icons.Default.Notifications, contentDescription = "Notifications")
                }
            }
            IconButton(onClick = onCartClick) {
                BadgedBox(badge = { if (cartCount > 0) Badge { Text("$cartCount") } }) {
                    Icon(Icons.Default.ShoppingCart, contentDescription = "Cart")
                }
            }
            if (!isSignedIn) {
                // Sign-in is offered only while signed out; the profile button after it is always
                // present.
                IconButton(onClick = onSignIn) { Icon(Icons.AutoMirrored.Filled.Login, contentDescription = "Sign In") }
            }
            IconButton(onClick = onProfileClick) { Icon(Icons.Default.AccountCircle, contentDescription = "Profile") }
        }
    )
}
