package com.brasatia.buyer.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.ui.auth.AuthScreen
import com.brasatia.buyer.ui.cart.CartScreen
import com.brasatia.buyer.ui.cart.CheckoutScreen
import com.brasatia.buyer.ui.explore.ExploreScreen
import com.brasatia.buyer.ui.groups.GroupsScreen
import com.brasatia.buyer.ui.home.HomeScreen
import com.brasatia.buyer.ui.notifications.NotificationsScreen
import com.brasatia.buyer.ui.orders.OrderDetailScreen
import com.brasatia.buyer.ui.orders.OrdersScreen
import com.brasatia.buyer.ui.product.ProductDetailScreen
import com.brasatia.buyer.ui.product.WishlistScreen
import com.brasatia.buyer.ui.profile.ProfileScreen
import com.brasatia.buyer.ui.reels.ReelsScreen

/** Every route that BuyerApp and the screens navigate to. */
fun NavGraphBuilder.BuyerAppNavGraph(
    repository: BuyerRepository,
    navController: NavHostController
) {
    val openProduct: (String) -> Unit = { id -> navController.navigate("product/$id") }
    val back: () -> Unit = { navController.popBackStack() }

    composable(Screen.Home.route) {
        HomeScreen(
            repository = repository,
            onNavigateToCategory = { category ->
                navController.navigate(if (category == "all") Screen.Explore.route else "explore/$category")
            },
            onNavigateToProduct = openProduct
        )
    }
    composable(Screen.Explore.route) {
        ExploreScreen(repository, initialCategory = null, onNavigateToProduct = openProduct)
    }
    composable("explore/{category}") { entry ->
        ExploreScreen(repository, initialCategory = entry.arguments?.getString("category"), onNavigateToProduct = openProduct)
    }
    composable(Screen.Reels.route) { ReelsScreen(repository, onNavigateToProduct = openProduct) }
    composable(Screen.Groups.route) { GroupsScreen(repository, onNavigateToProduct = openProduct) }
    composable(Screen.Orders.route) {
        OrdersScreen(repository, onNavigateToOrderDetail = { id -> navController.navigate("order/$id") })
    }
    composable("product/{productId}") { entry ->
        ProductDetailScreen(
            productId = entry.arguments?.getString("productId").orEmpty(),
            repository = repository,
            onBackClick = back,
            onNavigateToCart = { navController.navigate("cart") }
        )
    }
    composable("cart") {
        CartScreen(repository, onBackClick = back, onProceedToCheckout = { navController.navigate("checkout") })
    }
    composable("checkout") {
        CheckoutScreen(repository, onBackClick = back, onOrderSuccess = { id ->
            navController.navigate("order/$id") { popUpTo("cart") { inclusive = true } }
        })
    }
    composable("order/{orderId}") { entry ->
        OrderDetailScreen(entry.arguments?.getString("orderId").orEmpty(), repository, onBackClick = back)
    }
    composable("notifications") {
        NotificationsScreen(repository, onBackClick = back, onNavigate = { route -> navController.navigate(route) })
    }
    composable("auth") { AuthScreen(repository, onBackClick = back, onAuthSuccess = back) }
    composable("profile") {
        ProfileScreen(
            repository = repository,
            onBackClick = back,
            onNavigateToAuth = { navController.navigate("auth") },
            onNavigateToOrders = { navController.navigate(Screen.Orders.route) },
            onNavigateToWishlist = { navController.navigate("wishlist") }
        )
    }
    composable("wishlist") { WishlistScreen(repository, onBackClick = back, onNavigateToProduct = openProduct) }
}
