/*
 * Renders the top profile card: an avatar circle beside either the signed-in user's details or a
 * guest prompt with a sign-in button. The branch is chosen from one read of the session's
 * current-user state, so signing in or out recomposes the card into the other branch. The button
 * only calls the caller's navigation callback; no sign-in happens here.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerUser
import com.brasatia.buyer.ui.theme.BrandOrange100
import com.brasatia.buyer.ui.theme.BrandOrange50
import com.brasatia.buyer.ui.theme.BrandOrange500

/**
 * The signed-in user's name and contact details, or a prompt that opens the auth screen.
 */
@Composable
fun ProfileAuthItem(onNavigateToAuth: () -> Unit, currentUser: State<BuyerUser?>) {
    // Reading the value once gives a stable local that Kotlin can smart-cast to non-null inside
    // the branch below, and the read also subscribes this composable to user changes.
    val user = currentUser.value
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = BrandOrange50),
        border = BorderStroke(1.dp, BrandOrange100)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 52 dp circle sits behind the icon, so the avatar keeps its size whatever the
            // text beside it.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .background(BrandOrange500, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The icon is decorative and has no content description; the name or guest text
                // next to it carries the meaning.
                Icon(Icons.Default.Person, contentDescription = null, tint = MaterialTheme.colorScheme.onPrimary)
            }
            // Weight 1f gives the text column all the row width left after the avatar and the 14
            // dp spacing.
            Column(modifier = Modifier.weight(1f)) {
                if (user != null) {
                    Text(user.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text(user.email, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // Phone is optional: when it is null no third line is drawn, so the card is
                    // one line shorter.
                    user.phone?.let {
                        Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                } else {
                    Text("Welcome, guest", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    Text(
                        "Sign in to track your orders and keep your wishlist.",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // Only the guest branch has a button, so a signed-in user has no route to the
                    // auth screen from this card.
                    Button(
                        onClick = onNavigateToAuth,
                        modifier = Modifier.padding(top = 8.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = BrandOrange500)
                    ) {
                        Text("Sign In / Sign Up", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
