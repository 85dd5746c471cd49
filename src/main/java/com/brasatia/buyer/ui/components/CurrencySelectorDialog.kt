/*
 * Shows a dialog listing every supported currency; tapping a row reports its code through onSelect
 * but does not itself close the dialog, which Done or an outside tap dismisses through onDismiss.
 */
package com.brasatia.buyer.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brasatia.buyer.data.SupportedCurrencies

@Composable
fun CurrencySelectorDialog(
    selectedCode: String,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Select Currency") },
        text = {
            Column {
                SupportedCurrencies.getList().forEach { currency ->
                    Column(Modifier.clickable { onSelect(currency.code) }) {
                        // A row is marked selected when its code equals selectedCode exactly, case
                        // included.
                        CurrencyOptionItem(isSelected = currency.code == selectedCode, currency = currency)
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Done") } }
    )
}
