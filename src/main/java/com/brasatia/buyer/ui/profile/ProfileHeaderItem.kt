/*
 * Shows the app's label and version name, both read from the package manager, centered above the
 * rest of the profile.
 */
package com.brasatia.buyer.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.brasatia.buyer.ui.theme.BrandDark800

/**
 * The app's name and installed version.
 */
@Composable
fun ProfileHeaderItem(context: Context) {
    // remember has no keys, so the label is loaded once when this item enters composition and not
    // again on recomposition.
    val appName = remember { context.applicationInfo.loadLabel(context.packageManager).toString() }
    // Flags 0 asks only for the basic package info; the version name is likewise read once, and a
    // null value would print as "Version null".
    val versionName = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(appName, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = BrandDark800)
        Text("Version $versionName", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
