/*
 * Runs an update check as a coroutine each time the object is invoked as a function, writing
 * progress and outcome to a shared Compose state: Checking first, then Available with the
 * manifest, UpToDate, or Error.
 */
package com.brasatia.buyer.ui.profile

import androidx.compose.runtime.MutableState
import com.brasatia.buyer.data.BuyerRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppUpdateCheck(
    private val coroutineScope: CoroutineScope,
    private val repository: BuyerRepository,
    private val appUpdateState: MutableState<BuyerAppUpdateState>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            appUpdateState.value = BuyerAppUpdateState.Checking
            try {
                val result = repository.updateManager.checkForUpdate()
                appUpdateState.value = if (result.updateAvailable) BuyerAppUpdateState.Available(result.manifest) else BuyerAppUpdateState.UpToDate
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cancelled scope stops the coroutine instead
                // of being shown as an Error state.
                throw e
            } catch (e: Exception) {
                appUpdateState.value = BuyerAppUpdateState.Error(e.message ?: "Unable to check for updates")
            }
        }
    }
}
