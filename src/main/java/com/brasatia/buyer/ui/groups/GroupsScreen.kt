/*
 * Lists group deals under a title, one card per deal from the repository's groupDeals flow, with
 * prices formatted in the current currency. Each card opens the deal's product when tapped and
 * offers a Join button; a full deal gets a disabled button labelled Full with a no-op handler
 * instead of the join action. Both flows are collected as state, so a deal update or currency
 * change redraws the list.
 */
package com.brasatia.buyer.ui.groups

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.GroupDealItem
import com.brasatia.buyer.data.SupportedCurrencies
import com.brasatia.buyer.ui.home.JoinGroupDealAction
import com.brasatia.buyer.ui.home.NoOpAction
import com.brasatia.buyer.ui.theme.BrandOrange100
import com.brasatia.buyer.ui.theme.brandOrange500
import com.brasatia.buyer.ui.theme.brandOrange600
import com.brasatia.buyer.ui.theme.brandTrustEmerald

@Composable
fun GroupsScreen(repository: BuyerRepository, onNavigateToProduct: (String) -> Unit) {
    val deals by repository.groupDeals.collectAsState()
    val currencyCode by repository.currentCurrency.collectAsState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The title is a list item rather than a fixed header, so it scrolls away with the cards.
        item {
            Text(
                text = "Group Deals",
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )
        }
        // Deal ids key the items, so they must be unique; the productId is used only for
        // navigation.
        items(deals, key = { it.id }) { deal ->
            GroupDealCard(repository, deal, currencyCode, onNavigateToProduct)
        }
    }
}

/**
 * One group deal: image, title, group price against the original, members progress, time left and
 * Join. A full deal shows "Full" and its button is disabled.
 */
@Composable
internal fun GroupDealCard(
    repository: BuyerRepository,
    deal: GroupDealItem,
    currencyCode: String,
    onNavigateToProduct: (String) -> Unit,
) {
    // Tapping the card body opens the product by productId, not the deal id; the Join button
    // handles its own tap, so joining does not also navigate.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onNavigateToProduct(deal.productId) },
        shape = RoundedCornerShape(12.dp),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The image is cropped to a rounded 64 dp square.
                AsyncImage(
                    model = deal.productImageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(8.dp)),
                )
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    // Long titles stop at two lines with an ellipsis.
                    Text(
                        text = deal.productTitle,
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The group price comes first in bold; the original price beside it is
                        // struck through and muted.
                        Text(
                            text = SupportedCurrencies.format(deal.groupPrice, currencyCode),
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                            color = brandOrange600,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = SupportedCurrencies.format(deal.originalPrice, currencyCode),
                            style = MaterialTheme.typography.bodySmall,
                            textDecoration = TextDecoration.LineThrough,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // discountPercent is printed as given with a leading minus sign, for
                        // example 25 becomes "-25%"; it is not derived from the two prices here.
                        Text(
                            text = "-${deal.discountPercent}%",
                            style = MaterialTheme.typography.labelMedium,
                            color = brandTrustEmerald,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The progress value is supplied through a lambda, as this indicator overload takes
            // it; the bar is not derived here from the member counts.
            LinearProgressIndicator(
                progress = { deal.progress },
                modifier = Modifier.fillMaxWidth(),
                color = brandOrange500,
                trackColor = BrandOrange100,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the member and time column the leftover width, keeping the button
                // at its natural size on the right.
                Column(modifier = Modifier.weight(1f)) {
                    // Members read as current over target, for example 3 of 10 gives "3/10
                    // joined".
                    Text(
                        text = "${deal.currentMembers}/${deal.targetMembers} joined",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Default.Schedule,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                        )
                        // A leading space separates the time text from the small clock icon.
                        Text(
                            text = " ${deal.timeLeft}",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                // For a full deal the handler is NoOpAction and the button is also disabled;
                // otherwise JoinGroupDealAction is built with the repository and this deal.
                Button(
                    onClick = if (deal.isFull) NoOpAction else JoinGroupDealAction(repository, deal),
                    enabled = !deal.isFull,
                    colors = ButtonDefaults.buttonColors(containerColor = brandOrange500),
                ) {
                    // The label follows isFull too, so a full deal reads Full.
                    Text(if (deal.isFull) "Full" else "Join")
                }
            }
        }
    }
}
