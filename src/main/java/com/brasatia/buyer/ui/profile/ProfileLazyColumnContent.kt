/*
 * Fills a LazyColumn with the profile screen's items: auth, header, account, settings, the app
 * update card and, when a user is signed in, a sign-out button. The class implements the function
 * type itself, so an instance can be passed directly as list content. The constructor's state
 * holders are shared with the items, which open dialogs by setting their flags. Installing an
 * update moves appUpdateState through Downloading and then on to ReadyToInstall, Available or
 * Error.
 */
package com.brasatia.buyer.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brasatia.buyer.data.BuyerRepository
import com.brasatia.buyer.data.BuyerUser
import com.brasatia.buyer.data.DeliveryAddress
import com.brasatia.buyer.data.InstallLaunchResult
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProfileLazyColumnContent(
    private val onNavigateToAuth: () -> Unit,
    private val currentUser: State<BuyerUser?>,
    private val context: Context,
    private val repository: BuyerRepository,
    private val onNavigateToOrders: () -> Unit,
    private val onNavigateToWishlist: () -> Unit,
    private val wishlistIds: State<Set<String>>,
    private val currencyCode: State<String>,
    private val showCurrencyDialog: MutableState<Boolean>,
    private val deliveryAddress: State<DeliveryAddress>,
    private val showAddressDialog: MutableState<Boolean>,
    private val showEscrowTermsDialog: MutableState<Boolean>,
    private val appUpdateState: MutableState<BuyerAppUpdateState>,
    private val coroutineScope: CoroutineScope
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.run {
            // currentUser is passed as a State rather than a value, so the auth item reads its
            // current value itself.
            item { ProfileAuthItem(onNavigateToAuth, currentUser) }
            item {
                ProfileHeaderItem(
                    context = context
                )
            }
            item {
                ProfileAccountItem(
                    repository = repository,
                    onNavigateToOrders = onNavigateToOrders,
                    onNavigateToWishlist = onNavigateToWishlist,
                    wishlistIds = wishlistIds
                )
            }
            item {
                ProfileSettingsItem(
                    currencyCode = currencyCode,
                    showCurrencyDialog = showCurrencyDialog,
                    deliveryAddress = deliveryAddress,
                    showAddressDialog = showAddressDialog,
                    showEscrowTermsDialog = showEscrowTermsDialog,
                    context = context
                )
            }
            item {
                // state is read from appUpdateState on each composition of this item, so every
                // assignment made below shows up on the card.
                AppUpdateCard(
                    state = appUpdateState.value,
                    onCheck = AppUpdateCheck(coroutineScope, repository, appUpdateState),
                    onInstall = { manifest ->
                        coroutineScope.launch {
                            // Downloading is set before the suspending download begins, so the
                            // card shows progress while downloadAndVerify runs.
                            appUpdateState.value = BuyerAppUpdateState.Downloading(manifest)
                            try {
                                // If download or verification throws, openInstaller is never
                                // called and the generic catch below sets Error.
                                val apk = repository.updateManager.downloadAndVerify(manifest)
                                when (repository.updateManager.openInstaller(apk)) {
                                    // The manifest and the downloaded apk are both kept in the
                                    // ready state.
                                    InstallLaunchResult.Launched -> {
                                        appUpdateState.value =
                                            BuyerAppUpdateState.ReadyToInstall(manifest, apk)
                                    }

                                    // This case falls back to Available with the same manifest, so
                                    // install can be tried again once the permission is granted,
                                    // with the message explaining why.
                                    InstallLaunchResult.NeedsUnknownSourcesPermission -> {
                                        appUpdateState.value =
                                            BuyerAppUpdateState.Available(
                                                manifest,
                                                "Permission required to install APK from outside the app store."
                                            )
                                    }
                                }
                            } catch (e: CancellationException) {
                                // CancellationException is an Exception, so without this rethrow
                                // the generic catch below would swallow coroutine cancellation and
                                // show it as an install error.
                                throw e
                            } catch (e: Exception) {
                                // Any other exception, including one from openInstaller, ends here. A
                                // null message falls back to the generic text.
                                appUpdateState.value =
                                    BuyerAppUpdateState.Error(e.message ?: "Unable to install update")
                            }
                        }
                    }
                )
            }
            // currentUser is read while the list content is built, so the sign-out item exists
            // only while a user is present.
            if (currentUser.value != null) {
                item {
                    // The button uses error-container colours, which set sign-out apart from the
                    // other profile actions.
                    Button(
                        onClick = { repository.signOut() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.colorScheme.errorContainer,
                            contentColor = MaterialTheme.colorScheme.onErrorContainer,
                        ),
                    ) {
                        SignOutButtonLabel()
                    }
                }
            }
        }
    }
}
