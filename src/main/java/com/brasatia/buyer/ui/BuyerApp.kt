/*
 * Builds the buyer app's root screen: a Scaffold whose top bar shows only on the home route and
 * whose bottom bar shows on the five tab routes and on any route starting with "explore".
 * Repository flows for the signed-in user, cart, currency and notifications are collected as
 * Compose state, so the bars recompose whenever those flows emit. A single NavController is shared
 * by the top bar callbacks, the bottom bar content and the NavHost's graph. A local flag opens the
 * currency dialog from the top bar, and choosing a code writes it to the session store.
 */
package com.brasatia.buyer.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.ui.components.BuyerTopAppBar
import com.brasatia.buyer.ui.components.CurrencySelectorDialog

// ─────────────────────────────────────────────────────────────
//  Bottom nav items (5 tabs)
// ─────────────────────────────────────────────────────────────

val BottomNavScreens = listOf(
    Screen.Home,
    Screen.Explore,
    Screen.Reels,
    Screen.Groups,
    Screen.Orders
)

// ─────────────────────────────────────────────────────────────
//  Composable
// ─────────────────────────────────────────────────────────────

@Composable
fun BuyerApp(repository: BuyerRepository) {
    val navController = rememberNavController()
    // Reading the back stack as state makes currentRoute, and so both visibility checks, update
    // after each navigate call.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // Null when there is no destination yet; null matches no tab, fails the explore prefix test
    // and differs from the home route, so neither bar shows.
    val currentRoute = navBackStackEntry?.destination?.route

    val currentUser   by repository.sessionStore.currentUser.collectAsState()
    val cartSummary   by repository.cartStore.cartSummary.collectAsState()
    val currencyCode  by repository.currentCurrency.collectAsState()
    val notifications by repository.notifications.collectAsState()
    // Counts only unread entries, e.g. five notifications with two read gives a badge of 3.
    val unreadNotifs  = notifications.count { !it.isRead }

    var showCurrencyDialog by remember { mutableStateOf(false) }

    // Explore sub-routes keep the bottom bar visible too
    val isBottomBarVisible = BottomNavScreens.map { it.route }.contains(currentRoute) ||
            currentRoute?.startsWith("explore") == true
    val isTopBarVisible = currentRoute == Screen.Home.route

    Scaffold(
        topBar = {
            if (isTopBarVisible) {
                // The cart badge sums quantities rather than counting lines: two lines with
                // quantities 2 and 3 show 5.
                BuyerTopAppBar(
                    currencyCode        = currencyCode,
                    cartCount           = cartSummary.items.sumOf { it.quantity },
                    unreadNotifications = unreadNotifs,
                    isSignedIn          = currentUser != null,
                    userName            = currentUser?.name,
                    onSearchClick       = { navController.navigate(Screen.Explore.route) },
                    onCurrencyChange    = { showCurrencyDialog = true },
                    onNotificationsClick = { navController.navigate("notifications") },
                    onCartClick         = { navController.navigate("cart") },
                    onProfileClick      = { navController.navigate("profile") },
                    onSignIn            = { navController.navigate("auth") }
                )
            }
        },
        bottomBar = {
            if (isBottomBarVisible) {
                NavigationBar(
                    containerColor = MaterialTheme.colorScheme.surface,
                    tonalElevation = 8.dp
                ) {
                    // The route is passed in so the bottom bar content can compare tabs against
                    // the same value used for visibility.
                    BuyerAppBottomNavContent(
                        currentRoute  = currentRoute,
                        navController = navController,
                        repository    = repository
                    )
                }
            }
        }
    ) { paddingValues ->
        NavHost(
            navController    = navController,
            startDestination = Screen.Home.route,
            modifier         = Modifier.padding(paddingValues)
        ) {
            BuyerAppNavGraph(
                repository    = repository,
                navController = navController
            )
        }
    }

    if (showCurrencyDialog) {
        // The onSelect callback only stores the code and never clears the flag, so the dialog
        // stays open until onDismiss sets showCurrencyDialog back to false.
        CurrencySelectorDialog(
            selectedCode = currencyCode,
            onSelect     = { code -> repository.sessionStore.setCurrency(code) },
            onDismiss    = { showCurrencyDialog = false }
        )
    }
}
