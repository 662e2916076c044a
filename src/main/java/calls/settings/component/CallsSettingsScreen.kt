/*
 * Hosts the calls settings screen. The internal overload gets the view model through the provided
 * factory and turns its events into router navigation. It also collects the view model's state and
 * hands both state and viewModel::onAction to a private stateless overload. That overload draws a
 * Scaffold with a top bar and the two sections built in CallsSectionFactory. Back navigation makes
 * a round trip: the top-bar click sends NavigateBackClicked to the view model, and only a
 * NavigateBack event coming back calls the router.
 */
package calls.settings.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.ui.settings.calls.CallsSettingsUiState
import com.yandex.messaging.ui.settings.calls.CallsSettingsViewModel
import com.yx360.design.compose.atoms.DsLayoutSettings
import com.yx360.design.compose.atoms.topbar.DsTopBar
import ui.common.ObserveAsEvents
import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivityComponent
import injection3.LocalViewModelFactoryProvider
import app.colors.DsTheme2 as DsTheme

/**
 * An enclosing composition must provide LocalViewModelFactoryProvider, because a null value throws
 * at the !!.
 */
@Composable
internal fun CallsSettingsScreen(
    modifier: Modifier = Modifier,
    // The view model is created through the app-provided factory
    viewModel: CallsSettingsViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel { factory.create(CallsSettingsViewModel::class.java) }
    },
) {
    // The current activity component must be a MessengerActivityComponent, or this cast throws.
    val router = (LocalMessengerActivityComponent.current as MessengerActivityComponent).router()
    // The when lists every event subclass, so adding a new CallsSettingsEvent means adding a
    // branch here.
    ObserveAsEvents(flow = viewModel.events) { event ->
        when (event) {
            is CallsSettingsEvent.NavigateBack -> router.onBackPressed()
        }
    }
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and starts
    // again on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    CallsSettingsScreen(
        modifier = modifier,
        state = state,
        onAction = viewModel::onAction,
    )
}

/**
 * This overload takes state and a callback instead of a view model, so it can be composed with any
 * CallsSettingsUiState.
 */
@Composable
private fun CallsSettingsScreen(
    state: CallsSettingsUiState,
    onAction: (CallsSettingsUiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // innerPadding from the Scaffold is applied to the layout so the sections are not drawn under
    // the top bar. The calls section is listed before the group section.
    Scaffold(
        modifier = modifier,
        topBar = {
            DsTopBar(
                middleBlock = DsTopBar.TopBarTitle.Title.NoTitle,
                DsTopBar.scrollBehavior(),
                onNavigationClick = {
                    onAction(CallsSettingsUiAction.NavigateBackClicked)
                },
            )
        },
        containerColor = DsTheme.colors.background,
    ) { innerPadding ->

        DsLayoutSettings(
            sections = listOf(
                createCallsSection(
                    state = state,
                    actionHandler = onAction,
                ),
                createGalvoToSection(
                    state = state,
                    actionHandler = onAction,
                ),
            ),
            modifier = Modifier.padding(innerPadding),
        )
    }
}
