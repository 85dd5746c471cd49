package com.brasatia.buyer.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.brasatia.buyer.data.BuyerRepository

/** One NavigationBarItem a bottom tab; Explore stays selected on its category sub-route. */
@Composable
fun RowScope.BuyerAppBottomNavContent(
    currentRoute: String?,
    navController: NavHostController,
    repository: BuyerRepository
) {
    BottomNavScreens.forEach { screen ->
        NavigationBarItem(
            selected = currentRoute == screen.route || (screen == Screen.Explore && currentRoute?.startsWith("explore") == true),
            onClick = {
                navController.navigate(screen.route) {
                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                    launchSingleTop = true
                    // The pop above saves what stood over Home under Home's own id too (Explore
                    // opened by View All, a category or search), so Home restores nothing.
                    restoreState = screen != Screen.Home
                }
            },
            icon = { Icon(screen.icon, contentDescription = null) },
            label = { Text(screen.label) }
        )
    }
}
