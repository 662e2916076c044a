/*
 * Shows the group-call settings screen: the public overload obtains the view model, forwards its
 * emitted events to the router and collects its UI state, then hands that state and the view
 * model's onAction to a private stateless overload that draws the scaffold. The back button never
 * calls the router directly; it is sent as NavigateBackClicked, and navigation happens only when a
 * NavigateBack event comes out of the actions flow.
 */
package app.galvoto.settings

import compose.CompositionLocals.localMessengerActivityComponent as LocalActivityComponent
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.navigation3.Router
import app.storage.di.GalvoToSettingsUiState
import app.storage.di.GalvoToSettingsViewModel
import com.yx360.design.compose.atoms.topbar.DsTopBar
import ui.common.ObserveAsEvents

@Composable
fun GalvoToSettingsScreen(
    modifier: Modifier = Modifier,
    // Created through the factory provided by the current composition.
    viewModel: GalvoToSettingsViewModel = run {
        // The double-bang throws a NullPointerException when no factory provider is set in the
        // composition.
        val factory = LocalViewModelFactoryProvider.current!!
        viewModel(
            factory = viewModelFactory {
                // viewModel keeps the instance in the current ViewModelStoreOwner, so this
                // initializer runs only when none exists yet.
                initializer { factory.create(GalvoToSettingsViewModel::class.java) }
            }
        )
    },
) {
    // The cast throws ClassCastException if the current activity component is not a
    // MessengerActivityComponent.
    val router = (LocalActivityComponent.current as MessengerActivityComponent).router()
    ObserveAsEvents(flow = viewModel.actions) {
        handleEvent(router, it)
    }
    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    GalvoToSettingsScreen(
        state = state,
        onAction = viewModel::onAction,
        modifier = modifier,
    )
}

@Composable
private fun GalvoToSettingsScreen(
    state: GalvoToSettingsUiState,
    onAction: (GalvoToSettingsUiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            DsTopBar(
                middleBlock = DsTopBar.TopBarTitle.Title.NoTitle,
                DsTopBar.scrollBehavior(),
                onNavigationClick = { onAction(GalvoToSettingsUiAction.NavigateBackClicked) },
            )
        },
    ) { innerPadding ->
        Box(modifier = Modifier.padding(innerPadding)) {
            // For any other state, only the top bar is shown above an empty box.
            if (state is GalvoToSettingsUiState.Content) {
                GalvoToSettingsContent(
                    disableCameraByDefault = state.disableCameraByDefault,
                    disableMicByDefault = state.disableMicByDefault,
                    actionHandler = onAction,
                )
            }
        }
    }
}

/**
 * Back events end with the router's back handling.
 */
private fun handleEvent(router: Router, event: GalvoToSettingsEvent) {
    when (event) {
        is GalvoToSettingsEvent.NavigateBack -> router.onBackPressed()
    }
}
