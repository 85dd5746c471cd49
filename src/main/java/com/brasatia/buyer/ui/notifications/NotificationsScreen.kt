package com.brasatia.buyer.ui.notifications

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.ui.components.BackTopAppBar
import com.brasatia.buyer.ui.theme.BrandOrange50
import com.brasatia.buyer.ui.theme.brandOrange100

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsScreen(repository: BuyerRepository, onBackClick: () -> Unit, onNavigate: (String) -> Unit) {
    val notifications by repository.notifications.collectAsState()

    Scaffold(
        topBar = {
            BackTopAppBar("Notifications", onBackClick)
        }
    ) { padding ->
        if (notifications.isEmpty()) {
            // The Scaffold padding is applied to both branches, so content stays below the back
            // top bar.
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                Text("No notifications", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        } else LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Notifications have no key, so items are tracked by position.
            items(notifications) { notification ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .clickable(enabled = notification.actionRoute != null) {
                            // The null check is repeated because let hands onNavigate only a
                            // non-null route.
                            notification.actionRoute?.let(onNavigate)
                        },
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = if (notification.isRead) MaterialTheme.colorScheme.surface else BrandOrange50
                    ),
                    border = BorderStroke(1.dp, brandOrange100)
                ) {
                    Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(notification.title, fontWeight = FontWeight.Bold)
                        Text(notification.message, style = MaterialTheme.typography.bodyMedium)
                        // The timestamp is shown as given, with no formatting here.
                        Text(
                            notification.timestamp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
        }
    }
}
