/*
 * Provides the icon, an 8 dp gap and the bold label for a sign-out button. It emits three siblings
 * with no layout of its own, so the calling container, such as a button's content row, arranges
 * them.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun SignOutButtonLabel() {
    Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text("Sign Out", fontWeight = FontWeight.Bold)
}
