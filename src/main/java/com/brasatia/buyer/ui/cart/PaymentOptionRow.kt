/*
 * Draws one selectable payment method row: an emoji, a title over a subtitle, and a radio button
 * at the end. The selection lives with the caller; isSelected only picks the border colour and the
 * radio state. A tap on the row and a tap on the radio call the same onSelect.
 */
package com.brasatia.buyer.ui.cart

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.ui.theme.BrandBorderSoft
import com.brasatia.buyer.ui.theme.brandOrange500

// One selectable payment method; `icon` is an emoji.
@Composable
internal fun PaymentOptionRow(
    title: String,
    subtitle: String,
    icon: String,
    isSelected: Boolean,
    onSelect: () -> Unit
) {
    // Clip comes before border and clickable so the ripple stays inside the 10 dp rounded corners;
    // padding comes last so the whole padded area is tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(BorderStroke(1.dp, if (isSelected) brandOrange500 else BrandBorderSoft), RoundedCornerShape(10.dp))
            .clickable(onClick = onSelect)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(icon, style = MaterialTheme.typography.titleLarge)
        // Weight 1 gives the texts the leftover width and pushes the radio button to the row's
        // end.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        RadioButton(
            selected = isSelected,
            onClick = onSelect,
            colors = RadioButtonDefaults.colors(selectedColor = brandOrange500)
        )
    }
}
