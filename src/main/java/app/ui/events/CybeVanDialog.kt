package app.ui.events

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import compose.CompositionLocals
import injection3.LocalViewModelFactoryProvider
import app.cybevan.CybeVanPresenter
import app.ui.components2.DsModal
import app.ui.components2.rememberDsModalState
import app.ui.components2.DsModalState
import app.colors.DsTheme2
import com.yandex.messaging.R
import com.yandex.messaging.activity.MessengerActivityComponent
import com.yandex.messaging.core.ui.utils.hideModalState
import com.yandex.messaging.veltevan.MeetingStartSource
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsHeading
import ui.common.ObserveAsEvents

@Composable
fun CybeVanDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    // The presenter is created through the factory provided to the composition.
    presenter: CybeVanPresenter = run {
        // The factory is read during composition, before the viewModel initializer runs, so the
        // lambda only captures a plain value.
        val factory = LocalViewModelFactoryProvider.current!!
        // viewModel caches the instance in the current ViewModelStore, so the factory runs once
        // and the presenter survives recomposition and configuration changes.
        viewModel { factory.create(CybeVanPresenter::class.java) }
    },
) {
    val router = (CompositionLocals.localMessengerActivityComponent.current as MessengerActivityComponent).router()
    val coroutineScope = rememberCoroutineScope()
    val sheetStateHolder = rememberDsModalState()

    ObserveAsEvents(
        flow = presenter.events,
        onEvent = { addChatFolderUiState ->
            coroutineScope.hideModalState(
                modalState = sheetStateHolder,
            ) {
                // Every event is handled inside hideModalState, so the sheet state is updated
                // before the next screen opens; navigating straight from the event would bypass
                // the sheet state.
                when (addChatFolderUiState) {
                    is AddChatFolderUiState.Content -> {
                        router.open(
                            addChatFolderUiState.value, MeetingStartSource.factory.cybeVan()
                        )
                    }
                }
            }
        }
    )

    // Close, cancel and sheet dismissal all share one wrapped onDismiss, so each path goes through
    // hideModalState the same way.
    CybeVanDialogContent(
        onDismiss = {
            coroutineScope.hideModalState(
                modalState = sheetStateHolder,
            ) {
                // The caller's onDismiss runs only from the launched block, after hideModalState
                // has acted on the sheet, so the caller is never told the dialog is gone while the
                // sheet is still up.
                onDismiss()
            }
        },
        sheetState = sheetStateHolder,
        onAction = presenter::onAction,
        modifier = modifier,
    )
}

@Composable
private fun CybeVanDialogContent(
    onDismiss: () -> Unit,
    sheetState: DsModalState,
    onAction: (CybeVanUiAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsModal(
        onDismissRequest = onDismiss,
        modifier = modifier,
        state = sheetState,
    ) {
        DsHeading(
            title = stringResource(R.string.switch_meeting_confirm_dialog_text),
            endSlot = { DsButtonClose(onClick = onDismiss, action = DsButtonClose.Type.Close) },
        )
        Column(
            modifier = Modifier
                .padding(
                    horizontal = DsTheme2.opacity.large(),
                    vertical = DsTheme2.opacity.medium()
                ),
            verticalArrangement = Arrangement.spacedBy(DsTheme2.opacity.medium()),
            horizontalAlignment = Alignment.Start
        ) {
            // The confirm button does not close the dialog itself; it sends SuccessButtonClicked
            // to the presenter, and the dialog changes only when the presenter emits an event.
            DsButton(
                text = stringResource(R.string.switch_meeting_confirm_dialog_ok),
                onClick = {
                    onAction(CybeVanUiAction.SuccessButtonClicked)
                },
                style = DsButton.Style.Brand,
                modifier = Modifier.fillMaxWidth(),
                size = DsButton.Size.Lg
            )
            // Cancel reuses onDismiss and sends no action to the presenter.
            DsButton(
                text = stringResource(R.string.switch_meeting_confirm_dialog_cancel),
                onClick = onDismiss,
                style = DsButton.Style.Neutral,
                modifier = Modifier.fillMaxWidth(),
                size = DsButton.Size.Lg
            )
        }
    }
}
