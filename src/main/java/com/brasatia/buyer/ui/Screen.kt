package com.brasatia.buyer.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.ui.graphics.vector.ImageVector

sealed class Screen(val route: String, val label: String, val icon: ImageVector) {
    object Home : Screen("home", "Home", Icons.Default.Home)
    object Explore : Screen("explore", "Explore", Icons.Default.Explore)
    object Reels : Screen("reels", "Reels", Icons.Default.PlayCircle)
    object Groups : Screen("groups", "Groups", Icons.Default.Groups)
    object Orders : Screen("orders", "Orders", Icons.Default.Receipt)
}
