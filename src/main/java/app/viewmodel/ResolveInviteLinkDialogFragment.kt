/*
 * Shows a bottom-sheet dialog that resolves an invite-link token and then opens the chat with the
 * resolved user. loadContent awaits the profile component to build a ViewModel factory; Content
 * fetches ResolveInviteLinkViewModel, renders its state and handles its events, and a resolved
 * link opens the timeline and dismisses the sheet.
 */
package app.viewmodel

import analytics.NavigationSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.ChatIdMapper
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.resolvelink.ResolveLinkDialogContent
import com.yandex.messaging.ui.timeline.ChatOpenArguments
import ui.common.ObserveAsEvents
import compose.CompositionLocals.localMessengerActivityComponent as LocalActivityComponent
import injection3.LocalViewModelFactoryProvider
import kotlinx.coroutines.Deferred
import app.navigation3.ComposeBottomSheetFragment
import app.navigation3.Router

class ResolveInviteLinkDialogFragment(
    activityComponentAsync: Deferred<MessengerActivityComponent>,
    profileComponentAsync: Deferred<ProfileComponent>
) : ComposeBottomSheetFragment<ResolveInviteLinkArguments>(
    activityComponentAsync = activityComponentAsync,
    profileComponentAsync = profileComponentAsync
) {

    @Composable
    override fun Content(modifier: Modifier) {
        // The double-bang throws if no factory is provided in the composition.
        val viewModelFactory = LocalViewModelFactoryProvider.current!!
        val viewModel = viewModel<ResolveInviteLinkViewModel> {
            viewModelFactory.create(ResolveInviteLinkViewModel::class.java)
        }

        // State is only collected while the lifecycle is at least started.
        val uiState by viewModel.state.collectAsStateWithLifecycle()

        val router = (LocalActivityComponent.current as MessengerActivityComponent).router()

        // Only InviteLinkResolved is handled, and it triggers navigation to the user's chat.
        ui.common.ObserveAsEvents(viewModel.events) {
            when (it) {
                is InviteLinkResolved -> {
                    sendInviteMessage(router, it.userId)
                }
            }
        }

        ResolveLinkDialogContent(
            state = uiState,
            onDismiss = ::dismiss,
            modifier = modifier
        )
    }

    /**
     * Awaits the profile component and builds a resolve-invite-link component from navArgs,
     * returning its ViewModel factory.
     */
    override suspend fun loadContent(): ViewModelProvider.Factory {
        return getProfileComponent().await()
            .resolveInviteLinkComponentFactory()
            .create(navArgs)
            .viewModelFactory
    }

    /**
     * Opens a chat request derived from the user id, tagged with this dialog as source, then
     * closes the sheet.
     */
    private fun sendInviteMessage(router: Router, userId: String) {
        router.openTimeline(
            args = ChatOpenArguments(
                source = NavigationSource.ResolveLinkDialog,
                chatRequest = ChatIdMapper.fromUserId(userId)
            )
        )
        dismiss()
    }
}
