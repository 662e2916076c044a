/*
 * Shows a bottom-sheet dialog of creation actions and turns the user's choices into navigation.
 * TelemessengerCreationDialog gets its view model from the factory in
 * LocalViewModelFactoryProvider and its router from the activity component. It passes the
 * collected callEnabled flag and the view model's onAction down to DialogContent, which draws the
 * modal, its heading buttons and the action list. Taps become view-model actions, and the view
 * model answers with events. Each event is handled inside hideModalState on the shared sheet
 * state, and is sent either to the router or to the chat and channel callbacks.
 */
package chat.creation.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.AppResources
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.core.ui.utils.hideModalState
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsButtonIcon
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsLayoutSettings
import app.auth.factories.CreationActionsViewModel
import ui.common.ObserveAsEvents
import app.icons.UserAddOutlineMd
import compose.CompositionLocals
import injection3.LocalViewModelFactoryProvider
import app.ui.components2.DsModal
import app.ui.components2.DsModalState
import app.ui.components2.rememberDsModalState
import app.colors.DsTheme2 as DsTheme

/**
 * Stateless layout with no handling of its own: the invite icon sends InviteButtonClicked through
 * onAction. The modal's dismiss request and the close button both call the same onDismiss.
 */
@Composable
private fun DialogContent(
    sheetStateHolder: DsModalState,
    onAction: (TelemessengerCreationUiAction) -> Unit,
    callEnabled: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsModal(
        onDismissRequest = onDismiss,
        modifier = modifier,
        state = sheetStateHolder,
    ) { isDismissed ->
        DsHeading(
            title = stringResource(AppResources.string.creation_dialog_title),
            endSlot = {
                Row {
                    DsButtonIcon(
                        icon = rememberVectorPainter(DsTheme.elevations.UserAddOutlineMd),
                        onClick = { onAction(TelemessengerCreationUiAction.InviteButtonClicked) },
                        variant = DsButton.Style.Brand,
                    )
                    DsButtonClose(onClick = onDismiss, action = DsButtonClose.Type.Close)
                }
            },
        )
        // Once DsModal reports isDismissed as true, the action list is no longer composed, so its
        // items can send no more actions while the heading stays drawn.
        if (!isDismissed) {
            CreationActionList(
                onAction = onAction,
                callEnabled = callEnabled,
            )
        }
    }
}

/**
 * The default viewModel argument uses !! on LocalViewModelFactoryProvider, so composing this
 * dialog without a factory provided throws instead of falling back.
 */
@Composable
fun TelemessengerCreationDialog(
    onDismiss: () -> Unit,
    onCreateChat: (DialogNavigator) -> Unit,
    onCreateChannel: (DialogNavigator) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CreationActionsViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel { factory.create(CreationActionsViewModel::class.java) }
    },
) {
    // A direct cast: if localMessengerActivityComponent holds anything other than a
    // MessengerActivityComponent, this throws ClassCastException during composition.
    val router = (CompositionLocals.localMessengerActivityComponent.current as MessengerActivityComponent).router()
    val coroutineScope = rememberCoroutineScope()
    val sheetStateHolder = rememberDsModalState()
    ObserveAsEvents(viewModel.events) {
        // Each event's handling runs through hideModalState with the same holder the modal uses, so
        // navigation and dismissal go through the sheet's own coroutine scope rather than running
        // directly in the event callback.
        coroutineScope.hideModalState(sheetStateHolder) {
            when (it) {
                is TelemessengerCreationEvent.StartCall -> {
                    router.startCall(it.target, it.args)
                }

                is TelemessengerCreationEvent.CreateChat -> {
                    onCreateChat(it.navigator)
                }

                is TelemessengerCreationEvent.OpenInvite -> {
                    router.openInvite(it.args)
                }

                is TelemessengerCreationEvent.OpenMeeting -> {
                    router.openMeeting()
                }

                is TelemessengerCreationEvent.CreateChannel -> {
                    onCreateChannel(it.navigator)
                }

                is TelemessengerCreationEvent.JoinByLink -> {
                    router.joinByLink(it.args)
                }

                is TelemessengerCreationEvent.OpenScheduler -> {
                    router.openScheduler(it.args)
                }
            }
            // Every event except chat and channel creation closes the dialog.
            if (it !is TelemessengerCreationEvent.CreateChat && it !is TelemessengerCreationEvent.CreateChannel) {
                onDismiss()
            }
        }
    }
    // Collected with lifecycle awareness, so a change in the view model's callEnabled recomposes
    // DialogContent and the call section it feeds.
    val callEnabled by viewModel.callEnabled.collectAsStateWithLifecycle()
    DialogContent(
        sheetStateHolder = sheetStateHolder,
        onAction = viewModel::onAction,
        callEnabled = callEnabled,
        onDismiss = {
            coroutineScope.hideModalState(sheetStateHolder) {
                onDismiss()
            }
        },
        modifier = modifier,
    )
}

/**
 * Builds the action sections from the three section factories and only forwards clicks through
 * onAction.
 */
@Composable
private fun CreationActionList(
    onAction: (TelemessengerCreationUiAction) -> Unit,
    callEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    // Sections appear in list order: primary, then call, then messaging. Only the call section
    // receives callEnabled.
    DsLayoutSettings(
        sections = listOf(
            createPrimarySection(onAction),
            createCallSection(onAction, callEnabled),
            createMessagingSection(onAction),
        ),
        modifier = modifier,
    )
}
