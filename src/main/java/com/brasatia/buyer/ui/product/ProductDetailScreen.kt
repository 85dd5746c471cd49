/*
 * Builds a product detail page in Compose. It looks the product up by id in the repository,
 * follows the repository's currency and wishlist flows as state, and keeps local state for the
 * selected image, variant and quantity. If no product is found, it shows only a centered message.
 * Otherwise a Scaffold holds a top bar with back and action controls, a bottom bar that gets the
 * current variant and quantity, and a LazyColumn of sections that are added or left out depending
 * on the product's data. TierCard draws one fixed-width price tier box, and its isBest flag
 * switches the card's colours.
 */
package com.brasatia.buyer.ui.product

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.ProductItem
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.theme.brandOrange100
import com.brasatia.buyer.ui.theme.brandOrange500
import com.brasatia.buyer.ui.theme.brandOrange700
import androidx.compose.runtime.collectAsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailScreen(
    productId: String,
    repository: BuyerRepository,
    onBackClick: () -> Unit,
    onNavigateToCart: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This runs again on every recomposition because it is not wrapped in remember, and it may
    // return null, which is handled further down.
    val product = repository.getProductById(productId)
    // The State object itself is kept, not only its value, because PricingTiers takes the State,
    // while the main price reads the delegated currencyCode below.
    val currencyCodeState = repository.currentCurrency.collectAsState()
    val currencyCode by currencyCodeState
    // Collecting the wishlist set means that adding or removing a product recomposes the screen,
    // so isWishlisted and the top bar actions stay current.
    val wishlistIds by repository.wishlistIds.collectAsState()
    val context = LocalContext.current
    
    // This is kept as a MutableState object rather than a delegated var so the gallery can both
    // read and change the selected index.
    val selectedImageIndex = remember { mutableStateOf(0) }
    // The starting value is taken only on the first composition: it is the first variant's name,
    // or null when the product is missing or has no variants.
    var selectedVariant by remember { mutableStateOf(product?.variants?.firstOrNull()?.name) }
    // Quantity starts at 1 and is passed as it stands to the bottom bar.
    var quantity by remember { mutableStateOf(1) }

    // The remembered state above is created before this check, so it exists on both paths, and
    // this path draws nothing but the message.
    if (product == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text("Product not found")
        }
        return
    }

    // This is worked out again on each recomposition from the collected set, so a change to the
    // wishlist shows up here right away.
    val isWishlisted = wishlistIds.contains(product.id)

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    ProductDetailNavigationIcon(onBackClick)
                },
                actions = {
                    ProductDetailActions(
                        onNavigateToCart = onNavigateToCart,
                        repository = repository,
                        product = product,
                        isWishlisted = isWishlisted,
                        context = context
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface
                )
            )
        },
        bottomBar = {
            Surface(
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 8.dp
            ) {
                // The bottom bar gets the current selectedVariant and quantity values, so it sees
                // whatever variant the selector last set.
                ProductDetailBottomBar(
                    product = product,
                    context = context,
                    repository = repository,
                    quantity = quantity,
                    selectedVariant = selectedVariant,
                    onNavigateToCart = onNavigateToCart
                )
            }
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Image Gallery
            item {
                // The gallery receives the shared MutableState, so a change of image there
                // recomposes only the readers of that state.
                ProductImageGallery(product, selectedImageIndex)
            }

            // Product Name
            item {
                Text(
                    text = product.title,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            // Price
            item {
                // Any effective price of zero or below shows text instead of a number: 0.0 gives
                // "Contact Supplier", while 12.5 is formatted with the current currency code.
                val priceText = if (product.getEffectivePrice() <= 0) {
                    "Contact Supplier"
                } else {
                    SupportedCurrencies.format(product.getEffectivePrice(), currencyCode)
                }
                Text(
                    text = priceText,
                    style = MaterialTheme.typography.headlineMedium.copy(
                        fontWeight = FontWeight.Bold, 
                        color = MaterialTheme.colorScheme.primary
                    ),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            // Tiered Pricing Comparison
            if (product.groupPrice != product.getEffectivePrice()) {
                // The tier comparison is added only when groupPrice differs from the effective
                // price, checked as an exact Double match, for example 8.0 against 10.0. Equal
                // prices leave the section out.
                item {
                    // PricingTiers returns a composable lambda, and the trailing () calls it at
                    // once. It is passed the currency State so it reads the code itself.
                    PricingTiers(product, currencyCodeState)()
                }
            }

            // Variants
            if (product.variants.isNotEmpty()) {
                // This item is added only for products with variants. A selection writes back to
                // selectedVariant, which recomposes both this selector and the bottom bar.
                item {
                    VariantSelector(
                        variants = product.variants,
                        selectedVariant = selectedVariant,
                        onVariantSelected = { selectedVariant = it },
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }
            }

            // Shipping Info
            item {
                // Destination and delivery estimate are taken from the product as they stand, with
                // no formatting done here.
                ShippingInfo(
                    destinationCountry = product.destinationCountry,
                    estimatedDeliveryDays = product.estimatedDeliveryDays,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            // Attributes / Specs
            item {
                // The product's factoryLocation is passed under the parameter name factoryAddress,
                // together with origin, licence id and tags.
                ProductAttributes(
                    factoryAddress = product.factoryLocation,
                    shipFrom = product.shipFrom,
                    exportLicenseId = product.exportLicenseId,
                    tags = product.tags,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            // Product Description
            item {
                // The description is handed on unchanged, and any empty-text handling is left to
                // ProductDescription.
                ProductDescription(
                    description = product.description,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            // Related Products (Placeholder)
            item {
                // The heading and its note share one lazy item, so they are added and removed
                // together.
                Text(
                    text = "Similar Products",
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
                // Placeholder for related products section
                Text(
                    text = "Related products will be shown here based on category.",
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}

/**
 * Draws one pricing tier as a 100dp-wide rounded card with a title, a formatted price and a badge.
 * When isBest is true, the background, border, price text and badge all switch from the neutral
 * theme colours to the brand orange shades.
 */
@Composable
internal fun TierCard(
    title: String,
    price: Double,
    currencyCode: String,
    badgeText: String,
    isBest: Boolean = false
) {
    // The clip with the same 10dp radius keeps the coloured background inside the rounded outline.
    Surface(
        modifier = Modifier
            .width(100.dp)
            .clip(RoundedCornerShape(10.dp)),
        color = if (isBest) brandOrange100 else MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, if (isBest) brandOrange500 else MaterialTheme.colorScheme.outline.copy(alpha = 0.3f))
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Medium
            )
            // The price is formatted with the currency code the caller passes in, so every card in
            // a row follows whatever currency the caller reads.
            Text(
                text = SupportedCurrencies.format(price, currencyCode),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Bold,
                color = if (isBest) brandOrange700 else MaterialTheme.colorScheme.onSurface
            )
            Surface(
                shape = RoundedCornerShape(4.dp),
                color = if (isBest) brandOrange500 else MaterialTheme.colorScheme.surfaceVariant
            ) {
                // TierBadge also receives isBest, so the badge text can match the orange or
                // surfaceVariant background picked just above.
                TierBadge(isBest, badgeText)
            }
        }
    }
}
