/*
 * Shows a modal sheet where the user enters or pastes a join link and submits it. The public
 * composable obtains JoinLinkViewModel, collects its state and asks it once to fill from the
 * clipboard. It reacts to emitted join requests by routing to a meeting or CybeVan screen and then
 * dismissing. The private overload is stateless: it renders the state and forwards every input and
 * submit as a JoinLinkUiAction, and every close to onClose. Both closing paths go through
 * hideModalState on the shared sheetState.
 */
package joinlink

import analytics.NavigationSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.utils.hideModalState
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yx360.design.compose.atoms.DsActionBar
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsButtonConfig
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsInput
import ui.common.ObserveAsEvents
import compose.CompositionLocals
import injection3.LocalViewModelFactoryProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yandex.messaging.activity.MessengerActivityComponent
import app.ui.components2.DsModal
import app.ui.components2.DsModalState
import app.ui.components2.rememberDsModalState
import app.cybevan.CybeVanArgs
import app.colors.DsTheme2
import app.chat.wiring.JoinLinkViewModel

/**
 * The default viewModel requires LocalViewModelFactoryProvider to hold a factory; if it is null,
 * the !! throws during composition.
 */
@Composable
fun JoinLinkDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: JoinLinkViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel { factory.create(JoinLinkViewModel::class.java) }
    },
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // The cast fails if the composition local holds anything other than a
    // MessengerActivityComponent.
    val router = (CompositionLocals.localMessengerActivityComponent.current as MessengerActivityComponent).router()
    val scope = rememberCoroutineScope()
    val sheetState = rememberDsModalState()

    // Keyed on Unit, so the clipboard fill runs once per entry into composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.fillFromClipboard()
    }

    // Each event is handled inside hideModalState with the same scope and sheetState used for
    // manual closing, and onDismiss follows the route call.
    ui.common.ObserveAsEvents { event ->
        scope.hideModalState(sheetState) {
            when (val request = event) {
                is JoinRequest.Chat -> {
                    router.openMeeting(request.link, MeetingStartSource.joinInvite)
                }

                is JoinRequest.Meeting -> {
                    router.openCybeVan(
                        CybeVanArgs(
                            navigationSource = NavigationSource.CallsList,
                            link = request.link,
                        ),
                    )
                }
            }
            onDismiss()
        }
    }

    // Keyed on its three captures, so the private overload gets the same onClose across
    // recompositions until one of them changes.
    val dismissOnMain = remember(scope, sheetState, onDismiss) {
        {
            scope.hideModalState(sheetState) {
                onDismiss()
            }
        }
    }

    JoinLinkDialog(
        uiState = uiState,
        sheetState = sheetState,
        onAction = viewModel::onAction,
        onClose = dismissOnMain,
        modifier = modifier,
    )
}

/**
 * Renders uiState only; the text field shows linkText, so typed text appears once the view model
 * reflects InputChanged back into state.
 */
@Composable
private fun JoinLinkDialog(
    uiState: JoinLinkUiState,
    sheetState: DsModalState,
    onAction: (JoinLinkUiAction) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsModal(
        modifier = modifier,
        onDismissRequest = onClose,
        state = sheetState,
    ) {
        DsHeading(
            title = stringResource(R.string.veltevan_join_meeting_title),
            endSlot = { DsButtonClose(onClick = onClose, action = DsButtonClose.Type.Close) },
        )
        // Any IME action, including Go, sends Submit; this path does not check
        // isJoinButtonEnabled, unlike the button below.
        DsInput(
            value = uiState.linkText,
            onValueChange = { onAction(JoinLinkUiAction.InputChanged(it)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DsTheme2.sizes.horizontalPadding, vertical = DsTheme2.opacity.verticalPadding),
            maxLines = 2,
            placeholder = stringResource(R.string.veltevan_join_meeting_link_hint),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
            keyboardActions = KeyboardActions(
                onAny = { onAction(JoinLinkUiAction.Submit) },
            ),
        )
        // Single horizontal brand button; its enabled flag comes straight from uiState.
        DsActionBar(
            variant = DsActionBar.Variant.Horizontal,
            firstButton = DsButtonConfig(
                title = AnnotatedString(stringResource(R.string.veltevan_join_meeting_button)),
                variant = DsButton.Style.Brand,
                size = DsButton.Size.Lg,
                onClick = { onAction(JoinLinkUiAction.Submit) },
                enabled = uiState.isJoinButtonEnabled,
            ),
        )
    }
}
