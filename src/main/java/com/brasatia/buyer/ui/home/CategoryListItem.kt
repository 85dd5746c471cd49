/*
 * Draws a fixed-width tappable card for one category, stacking three centred lines of text; what a
 * tap does is left to the caller, which receives only the name.
 */
package com.brasatia.buyer.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.CategoryItem
import com.brasatia.buyer.ui.theme.BrandOrange50

/**
 * One category tile: its icon, name and item count; a tap reports the category's name.
 */
@Composable
internal fun CategoryListItem(item: CategoryItem, onClick: (String) -> Unit) {
    // The clickable sits on the card's own modifier, so the whole 104dp tile takes the tap. Only
    // item.name is handed out, so two categories sharing a name look the same to the handler.
    Card(
        modifier = Modifier
            .width(104.dp)
            .clickable { onClick(item.name) },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = BrandOrange50),
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null icon is shown as empty text rather than failing, so the name and count still
            // render below it.
            Text(text = item.icon.orEmpty(), style = MaterialTheme.typography.headlineSmall)
            // Long names wrap to at most two lines and then end in an ellipsis, which keeps the
            // tile within its fixed width.
            Text(
                text = item.name,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // The count is put straight into a fixed suffix; for example, an itemCount of 12 reads
            // "12 items".
            Text(
                text = "${item.itemCount} items",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
