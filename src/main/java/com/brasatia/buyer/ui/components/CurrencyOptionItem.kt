/*
 * Draws one row for a currency choice, with the code and symbol stacked above the full name on the
 * left and a check icon on the right when the row is selected. Selection changes only the title
 * colour and whether the icon shows. The row takes no click callback and sets no click modifier of
 * its own.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.CurrencyOption
import com.brasatia.buyer.ui.theme.brandOrange500
import com.brasatia.buyer.ui.theme.brandOrange700

/**
 * Purely presentational, so the same CurrencyOption can be drawn selected or not just by flipping
 * isSelected.
 */
@Composable
internal fun CurrencyOptionItem(
    isSelected: Boolean,
    currency: CurrencyOption,
) {


    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The title is the code followed by the symbol in parentheses, so code USD with symbol
            // $ reads "USD ($)". It is brand orange 700 when selected and the theme's onSurface
            // colour otherwise.
            Text(
                "${currency.code} (${currency.symbol})",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
                color = if (isSelected) brandOrange700 else MaterialTheme.colorScheme.onSurface,
            )
            Text(
                currency.name,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // When unselected the icon is not composed at all rather than hidden, and SpaceBetween
        // then leaves the text column alone at the start. The icon's contentDescription is null,
        // so it adds no spoken label.
        if (isSelected) {
            Icon(
                imageVector = Icons.Default.CheckCircle,
                contentDescription = null,
                tint = brandOrange500,
            )
        }
    }
}
