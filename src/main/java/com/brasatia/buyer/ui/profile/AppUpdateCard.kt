/*
 * Renders the app update flow from a BuyerAppUpdateState value. The when block draws one body per
 * state: spinner rows for checking and downloading, coloured text for final states, and release
 * notes with an Install button when an update is available. The card holds no state; it moves the
 * flow forward only through onCheck and onInstall, and the caller supplies the next state.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerUpdateManifest
import com.brasatia.buyer.ui.theme.BrandOrange100
import com.brasatia.buyer.ui.theme.BrandOrange500
import com.brasatia.buyer.ui.theme.BrandOrange700
import com.brasatia.buyer.ui.theme.BrandTrustEmerald

/**
 * Shows the update flow's state; the check button is offered when no update is pending.
 */
@Composable
fun AppUpdateCard(state: BuyerAppUpdateState, onCheck: () -> Unit, onInstall: (BuyerUpdateManifest) -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, BrandOrange100)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text("App Update", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            // Idle draws nothing beyond the title, so only the check button below appears.
            when (state) {
                BuyerAppUpdateState.Idle -> Unit
                BuyerAppUpdateState.Checking -> UpdateProgressRow("Checking for updates…")
                BuyerAppUpdateState.UpToDate -> Text("Up to date", color = BrandTrustEmerald, fontWeight = FontWeight.SemiBold)
                is BuyerAppUpdateState.Available -> {
                    // The version shown comes from the manifest carried by the Available state.
                    Text("Update available: ${state.manifest.versionName}", color = BrandOrange700, fontWeight = FontWeight.SemiBold)
                    // Release notes are shown only when they contain non-whitespace text.
                    if (state.manifest.releaseNotes.isNotBlank()) {
                        Text(state.manifest.releaseNotes, style = MaterialTheme.typography.bodySmall)
                    }
                    // An optional message is shown in the error colour above the Install button;
                    // when it is null, nothing is drawn.
                    state.message?.let {
                        Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
                    }
                    // The click passes the manifest held by the state at this composition, which
                    // is the same manifest whose version is shown above.
                    Button(
                        onClick = { onInstall(state.manifest) },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = BrandOrange500)
                    ) {
                        Text("Install")
                    }
                }
                is BuyerAppUpdateState.Downloading -> UpdateProgressRow("Downloading ${state.manifest.versionName}…")
                is BuyerAppUpdateState.ReadyToInstall -> Text("Ready to install", color = BrandTrustEmerald, fontWeight = FontWeight.SemiBold)
                is BuyerAppUpdateState.Error -> Text(state.message, color = MaterialTheme.colorScheme.error)
            }
            // The check button appears only for Idle, UpToDate and Error. It stays hidden while
            // checking, downloading, available or ready to install, so a new check cannot be
            // started from this card in those states. Idle and UpToDate are compared with ==,
            // while Error is matched by type because it carries a message.
            if (state == BuyerAppUpdateState.Idle || state == BuyerAppUpdateState.UpToDate || state is BuyerAppUpdateState.Error) {
                OutlinedButton(onClick = onCheck, shape = RoundedCornerShape(12.dp)) {
                    Text("Check for updates")
                }
            }
        }
    }
}

@Composable
private fun UpdateProgressRow(label: String) {
    // An 18dp spinner with a thin stroke sits beside the label, both centred vertically. It is
    // shared by the checking and downloading states.
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp, color = BrandOrange500)
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
}
