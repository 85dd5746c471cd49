/*
 * Models an app update flow as a closed set of states, so a `when` over them can be exhaustive;
 * the states that carry data hold the update manifest they concern.
 */
package com.brasatia.buyer.ui.profile

import com.brasatia.buyer.data.BuyerUpdateManifest
import java.io.File

sealed class BuyerAppUpdateState {
    object Idle : BuyerAppUpdateState()

    object Checking : BuyerAppUpdateState()

    object UpToDate : BuyerAppUpdateState()

    data class Available(
        val manifest: BuyerUpdateManifest,
        val message: String? = null
    ) : BuyerAppUpdateState()

    data class Downloading(
        val manifest: BuyerUpdateManifest
    ) : BuyerAppUpdateState()

    /**
     * Only this state holds the downloaded APK file, and it pairs the file with its manifest.
     */
    data class ReadyToInstall(
        val manifest: BuyerUpdateManifest,
        val apkFile: File
    ) : BuyerAppUpdateState()

    data class Error(
        val message: String
    ) : BuyerAppUpdateState()
}
