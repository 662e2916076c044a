/*
 * Shows the privacy settings screen. loadContent waits for the profile component and returns a
 * view model factory. RenderContent draws PrivacyScreenRoot, which reads state from
 * PrivacySettingsViewModel, shows its events as toasts, and passes clicks to the view model or to
 * the router.
 */
package com.yandex.messaging.ui.settings.privacy

import analytics.NavigationSource
import android.app.Activity
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.blocked.BlockedUsersArgs
import kotlinx.coroutines.Deferred
import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivityComponent
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import ui.common.ObserveAsEvents
import app.navigation3.ComposeMessengerFragment

/**
 * Privacy settings screen entry point.
 */
class PrivacySettingsComposeFragment(
    activity: Activity,
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    private val profileComponentAsync: Deferred<*>
) : ComposeMessengerFragment(activity, activityComponentAsync) {

    /**
     * Only passes on the host's modifier; all state and wiring live in PrivacyScreenRoot.
     */
    @Composable
    override fun RenderContent(modifier: Modifier) {
        PrivacyScreenRoot(
            modifier = modifier
        )
    }

    /**
     * Suspends until profileComponentAsync completes. The awaited value must be a ProfileComponent
     * and navArgs must be PrivacySettingsArguments, or the casts throw.
     */
    override suspend fun loadContent(): ViewModelProvider.Factory {
        // Wait for profile component
        val privacyComponentAsync = profileComponentAsync.await() as ProfileComponent

        // Build PrivacySettingsComponent using the fragment's navArgs
        val component = privacyComponentAsync.privacySettingsComponentBuilder()
            .create(navArgs as PrivacySettingsArguments)

        // Return ViewModelFactory from component
        return component.viewModelFactory
    }

    /**
     * The default view model needs LocalViewModelFactoryProvider to be provided, because the !!
     * throws on null. viewModel { } creates the instance once per ViewModelStoreOwner and returns
     * that same instance on recomposition.
     */
    @Composable
    internal fun PrivacyScreenRoot(
        modifier: Modifier = Modifier,
        viewModel: PrivacySettingsViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
            viewModel { factory.create(PrivacySettingsViewModel::class.java) }
        }
    ) {
        // Collection pauses while the lifecycle is below STARTED, so changes made in the
        // background show up when the screen resumes.
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        // Router for navigation — resolved via composition local from ActivityComponent
        val activityComponent = LocalMessengerActivityComponent.current as MessengerActivityComponent
        val router = activityComponent.router()

        // Each event from viewModel.events is handled here. ShowToastEvent is the only case, and
        // it uses the fragment's activity as the toast context.
        ObserveAsEvents(viewModel.events) { event ->
            when (event) {
                is PrivacyEvent.ShowToastEvent -> {
                    Toast.makeText(
                        activity,
                        event.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // onSelectOption looks up the item by type in the current state. If no item has that type,
        // the choice is dropped and the view model is not called.
        PrivacyScreen(
            state = uiState,
            onItemClick = viewModel::selectPrivacyType,
            onSelectOption = { type, option ->
                uiState.privacyItems.find { it.type == type }?.let { viewModel.onItemSelected(it, option) }
            },
            onCloseDialog = viewModel::clearSelection,
            onBlockedUsersClick = { router.openBlockedUsers(BlockedUsersArgs(NavigationSource.Profile)) },
            onBackClick = { router.onBackPressed() },
            modifier = modifier
        )
    }
}
