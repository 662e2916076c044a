/*
 * Builds the notification settings screen. It gets the view model, collects its state and passes
 * the state to a stateless content composable, which draws a top bar and one notification section.
 * Toggle clicks go back to the view model as actions, and the top bar's navigation click goes back
 * through the activity's Router.
 */
package notification.settings

import injection3.LocalViewModelFactoryProvider
import compose.CompositionLocals.localMessengerActivityComponent
import com.yandex.messaging.activity.MessengerActivityComponent
import app.colors.DsTheme2
import app.navigation3.Router
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yx360.design.compose.atoms.DsLayoutSettings
import com.yx360.design.compose.atoms.topbar.DsTopBar
import messenger.profile.ui.NotificationSettingsUiState
import messenger.profile.ui.NotificationSettingsViewModel

/**
 * When no view model is passed, one is built with the factory from LocalViewModelFactoryProvider.
 * The !! throws if no factory is provided, and viewModel keeps the instance across recompositions.
 */
@Composable
internal fun NotificationSettingsScreen(
    modifier: Modifier = Modifier,
    viewModel: NotificationSettingsViewModel =
        LocalViewModelFactoryProvider.current!!.let { factory ->
            viewModel { factory.create(NotificationSettingsViewModel::class.java) }
        },
) {
    // The cast throws ClassCastException if the composition local holds another component type.
    val router: Router = (localMessengerActivityComponent.current as MessengerActivityComponent).router()
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the content.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // onRetry becomes the top bar's navigation click, so it goes back through the router.
    NotificationSettingsContent(
        state = state,
        onAction = viewModel::onAction,
        onRetry = { router.onBackPressed() },
        modifier = modifier,
    )
}

@Composable
private fun NotificationSettingsContent(
    state: NotificationSettingsUiState,
    onAction: (NotificationSettingsUiAction) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val containerColor = DsTheme2.colors.background

    // The innerPadding from Scaffold keeps the settings list clear of the top bar.
    Scaffold(
        modifier = modifier,
        topBar = { DsTopBar(DsTopBar.TopBarTitle.Title.NoTitle, DsTopBar.scrollBehavior(), onNavigationClick = onRetry) },
        containerColor = containerColor,
    ) { innerPadding ->
        DsLayoutSettings(
            listOf(createNotificationSection(state, onAction)),
            Modifier.padding(innerPadding),
        )
    }
}
