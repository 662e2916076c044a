/*
 * Shows the screen for a user who is not signed in: an info button with a pop-up menu, an icon
 * block, and join and login buttons. The public composable gets its view model from a factory,
 * collects the view model's state, and turns one-off navigation events into calls on the router or
 * the startup navigator. The private overload draws the layout and reports each click or dismiss
 * back as a ButtonEvent. The info menu appears only after the view model sets showInfoModal and
 * the info button has been laid out.
 */
package veltevan.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.chat.factories.VeltevanViewModel
import app.chat.factories.UnauthorizedUiState
import app.chat.wiring.JoinLinkArguments
import about.AboutAppArguments
import analytics.NavigationSource
import app.icons.InfoOutlineSm
import compose.CompositionLocals.localMessengerActivityComponent as LocalMessengerActivityComponent
import injection3.LocalViewModelFactoryProvider
import com.yandex.messaging.activity.MessengerActivityComponent
import app.colors.DsTheme2 as DsTheme
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonIcon
import com.yx360.design.compose.atoms.DsEditMenu
import com.yx360.design.compose.atoms.MenuState
import kotlinx.coroutines.launch
import ui.common.ObserveAsEvents

/**
 * The default view model needs a factory in LocalViewModelFactoryProvider. The !! throws if none
 * is provided in the composition.
 */
@Composable
internal fun UnauthorizedScreen(
    modifier: Modifier = Modifier,
    viewModel: VeltevanViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel { factory.create(VeltevanViewModel::class.java) }
    },
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The composition local must hold a MessengerActivityComponent, or this cast throws.
    val component = LocalMessengerActivityComponent.current as MessengerActivityComponent
    val router = component.router()
    val startupNavigator = component.startupNavigator()
    val scope = rememberCoroutineScope()

    // Each event from the view model leads to one navigation call here. The state collected above
    // only drives what is drawn.
    ui.common.ObserveAsEvents(viewModel.events) { action ->
        when (action) {
            // The start screen is launched in a coroutine tied to this composition. The navigator
            // is fetched with get() when the event arrives, not when the screen is composed.
            NavigationAction.StartAuth -> scope.launch { startupNavigator.get().launchStartScreen() }
            is NavigationAction.OpenMeeting -> router.openMeeting(
                params = action.params,
                source = action.startSource
            )
            is NavigationAction.OpenBrowserUrl -> router.openUrl(action.url)
            // The about screen and the join-link dialog both get NavigationSource.Unauthorized,
            // which tells them where they were opened from.
            NavigationAction.OpenAboutApp -> router.openAbout(AboutAppArguments(NavigationSource.Unauthorized))
            NavigationAction.OpenJoinLinkDialog -> router.openJoinLink(JoinLinkArguments(NavigationSource.Unauthorized))
            NavigationAction.OpenVeltevanFeedback -> router.openFeedback()
        }
    }

    // Status-bar and navigation-bar insets are applied here, so the private overload receives a
    // modifier with both already handled.
    UnauthorizedScreen(
        state = state,
        onAction = viewModel::onAction,
        modifier = modifier.statusBarsPadding().navigationBarsPadding()
    )
}

@Composable
private fun UnauthorizedScreen(
    state: UnauthorizedUiState,
    onAction: (ButtonEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Layout coordinates of the info button; the info menu is anchored to them.
    var menuAnchorCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    Scaffold(
        modifier = modifier,
        containerColor = DsTheme.colors.background,
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // onGloballyPositioned stores the button's coordinates after each layout pass, so the
            // menu anchor follows the button.
            DsButtonIcon(
                onClick = { onAction(ButtonEvent.InfoButtonClick) },
                variant = DsButton.Style.Neutral,
                modifier = Modifier
                    .padding(vertical = DsTheme.spacing.small, horizontal = DsTheme.spacing.medium)
                    .onGloballyPositioned { menuAnchorCoordinates = it },
                icon = rememberVectorPainter(DsTheme.icons.InfoOutlineSm),
            )
            // weight(1f) gives the icon block all leftover height, which pushes the join and login
            // buttons to the bottom.
            VeltevanIconBlock(modifier = Modifier.weight(1f))
            Column(
                modifier = Modifier
                    .padding(DsTheme.spacing.medium),
                verticalArrangement = Arrangement.spacedBy(DsTheme.spacing.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                UnauthorizedJoinButton(
                    onClick = { onAction(ButtonEvent.JoinButtonClick) },
                )
                UnauthorizedLoginButton(
                    onClick = { onAction(ButtonEvent.StartAuthButtonClick) },
                )
            }
        }
        // If showInfoModal is set before the button's first layout, the menu waits until the
        // coordinates exist. The !! below depends on this null check, because a delegated var
        // cannot be smart-cast.
        if (state.showInfoModal && menuAnchorCoordinates != null) {
            val items = createInfoMenuItems(onAction)
            val menuState = MenuState(menuAnchorCoordinates!!)
            // Dismissing only sends InfoModalDismiss. The menu stays on screen until the view
            // model clears showInfoModal.
            DsEditMenu(
                items = items,
                menuState = menuState,
                onDismissRequest = { onAction(ButtonEvent.InfoModalDismiss) }
            )
        }
    }
}
