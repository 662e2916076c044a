/*
 * Shows the phone contact list in a full-screen modal and connects it to a ContactListViewModel.
 * The public composable gets the view model, a router and a modal state, then watches two streams.
 * The events stream carries one-off effects, which close the dialog or route to a call, chat or
 * profile. The state stream drives the private overload, which draws a heading with action buttons
 * and cross-fades between the loading, disabled, empty and content layouts. User actions go back
 * as ContactListEvent values, and the public composable maps each one to a view model method.
 */
package com.yandex.messaging.phonecontacts.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.colors.DsTheme2 as DsTheme
import app.ui.components2.DsModal
import app.ui.components2.ScreenMode
import app.icons.UserAddOutlineMd
import com.yx360.design.compose.atoms.DsHeading
import androidx.compose.foundation.layout.Row
import app.ui.components2.DsModalState
import app.ui.components2.rememberDsModalState
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.core.ui.utils.hideModalState
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsButtonIcon
import kotlinx.coroutines.flow.Flow
import phonecontacts.ContactListEvent
import phonecontacts.ContactListEffect
import phonecontacts.ContactListState
import phonecontacts.ContactListViewModel
import compose.CompositionLocals
import injection3.LocalViewModelFactoryProvider
import ui.common.ObserveAsEvents

@Composable
fun ContactListDialogContent(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ContactListViewModel =
        run {
            // The `!!` makes a provided factory a precondition, so composing without one throws.
            // `viewModel { }` runs the factory only when the current ViewModelStoreOwner has no
            // instance yet, and reuses that instance after that.
            val factory = LocalViewModelFactoryProvider.current!!
            viewModel { factory.create(ContactListViewModel::class.java) }
        },
) {
    // The cast throws if the composition local holds any other component type.
    val router = (CompositionLocals.localMessengerActivityComponent.current as MessengerActivityComponent).router()
    val scope = rememberCoroutineScope()
    val sheetState = rememberDsModalState()
    val events = viewModel.events()

    // Each effect is handled inside `scope.hideModalState(sheetState)`, so the sheet's modal state
    // is passed along before the dialog is dismissed or the router opens the next screen.
    ui.common.ObserveAsEvents(events) { event ->
        scope.hideModalState(sheetState) {
            when (event) {
                // Only Close calls the caller's onDismiss; the other effects leave closing to the
                // router's navigation.
                ContactListEffect.Close -> onDismiss()
                is ContactListEffect.OpenCall -> router.openCall(event.callParams)
                is ContactListEffect.OpenChat -> router.openTimelineDefaults(event.chatRequest)
                is ContactListEffect.OpenProfile -> router.openUserProfile(event.userId)
            }
        }
    }

    // This collects only while the lifecycle is at least STARTED, so state updates pause while the
    // screen is in the background.
    val state by viewModel.state().collectAsStateWithLifecycle()

    // Each UI event becomes one view model call, and effects come back only through the events
    // flow above. The UI therefore never closes or routes on its own.
    ContactListDialogContent(
        state = state,
        sheetState = sheetState,
        onEvent = { action ->
            when (action) {
                ContactListEvent.Dismissed -> viewModel.onDismissed()
                is ContactListEvent.ContactClicked -> viewModel.onContactClicked(action.contact)
                ContactListEvent.PermissionRequested -> viewModel.onPermissionRequested()
                is ContactListEvent.InviteClicked -> viewModel.onInviteClicked(action.contact)
                ContactListEvent.SettingsRequested -> viewModel.onSettingsRequested()
            }
        },
        fetchAvatarFlow = viewModel::getUserAvatarFlow,
        modifier = modifier,
    )
}

/**
 * Depends only on its parameters and holds no view model or router, so all behaviour comes in
 * through state and the callbacks.
 */
@Composable
private fun ContactListDialogContent(
    state: ContactListState,
    sheetState: DsModalState,
    onEvent: (ContactListEvent) -> Unit,
    fetchAvatarFlow: (userId: String) -> Flow<Path?>,
    modifier: Modifier = Modifier,
) {
    // A system dismiss request and the close button both send Dismissed, so both paths end in
    // viewModel.onDismissed.
    DsModal(
        onDismissRequest = {
            onEvent.invoke(ContactListEvent.Dismissed)
        },
        modifier = modifier,
        screenMode = ScreenMode.FullScreen.INSTANCE,
        state = sheetState,
    ) { _ ->
        DsHeading(
            title = stringResource(R.string.messaging_toolbar_contacts_title),
            endSlot = {
                Row {
                    // The add-user button sends PermissionRequested rather than opening anything
                    // directly.
                    DsButtonIcon(
                        icon = rememberVectorPainter(DsTheme.elevations.UserAddOutlineMd),
                        onClick = {
                            onEvent.invoke(ContactListEvent.PermissionRequested)
                        },
                        variant = DsButton.Style.Brand,
                    )
                    DsButtonClose(
                        onClick = {
                            onEvent.invoke(ContactListEvent.Dismissed)
                        },
                        action = DsButtonClose.Type.Close,
                    )
                }
            },
        )
        // One full-width modifier is shared by every state branch.
        val contentModifier = Modifier.fillMaxWidth()
        // The fade-out runs for 70 ms. The fade-in waits 70 ms and then runs for 250 ms, finishing
        // at 320 ms, so the two layouts never fade at the same time.
        AnimatedContent(
            targetState = state,
            transitionSpec = {
                fadeIn(
                    animationSpec = tween(
                        durationMillis = 250,
                        delayMillis = 70,
                    ),
                    initialAlpha = 0f,
                ) togetherWith fadeOut(
                    animationSpec = tween(
                        durationMillis = 70,
                    ),
                    targetAlpha = 0f,
                )
            },
            contentKey = { state -> state::class },
        ) { state ->
            when (state) {
                ContactListState.DisabledContactsState -> {
                    // Only this branch and ContactList receive onEvent, so the empty and loading
                    // layouts cannot raise events.
                    ContactListDisabled(
                        onEvent = onEvent,
                        modifier = contentModifier,
                    )
                }

                is ContactListState.ContentState -> {
                    // The avatar lookup is passed down as a function, so each row can fetch its
                    // own avatar flow by user id.
                    ContactList(
                        state = state,
                        onEvent = onEvent,
                        fetchAvatarFlow = fetchAvatarFlow,
                        modifier = contentModifier,
                    )
                }

                ContactListState.LoadingState -> {
                    Loading(
                        modifier = contentModifier,
                    )
                }

                ContactListState.NoContactsState -> {
                    ContactListNoContacts(
                        modifier = contentModifier,
                    )
                }
            }
        }
    }
}

@Composable
private fun Loading(modifier: Modifier = Modifier) {
    // The spinner is centred within the full-width box.
    Box(modifier = modifier) {
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
