/*
 * Draws one full-width clickable row used by the profile cards: a tinted icon, a title over a
 * smaller value line, and a trailing arrow. It holds no state; the caller supplies the text and
 * the click handler.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.ui.theme.BrandOrange500

/**
 * One clickable settings row: icon, title with its current value below, and a trailing arrow.
 */
@Composable
fun ProfileOptionItem(title: String, value: String, icon: ImageVector, onClick: () -> Unit) {
    // clickable comes before padding, so the touch target and ripple cover the padded area, not
    // just the content inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description; the title text carries the row's meaning.
        Icon(icon, contentDescription = null, tint = BrandOrange500)
        Spacer(modifier = Modifier.width(14.dp))
        // Weight 1f lets the text take the free width, which pushes the arrow to the row's end
        // edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold)
            Text(value, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The auto-mirrored arrow flips in right-to-left layouts, so it points toward the end edge
        // either way.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
