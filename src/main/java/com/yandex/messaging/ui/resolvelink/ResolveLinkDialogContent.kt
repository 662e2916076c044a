/*
 * Shows a modal dialog while a link is being resolved: a spinner while loading, or an error
 * message with a dismiss button. The public composable builds the modal with a close button, the
 * state-driven body and an optional action bar. Every dismissal route calls the same onDismiss
 * callback.
 */
package com.yandex.messaging.ui.resolvelink

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.ui.components2.BottomBarConfig
import app.ui.components2.DsModal
import app.ui.components2.DsModalState
import app.ui.components2.ScreenMode
import app.ui.components2.rememberDsModalState
import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsActionBar
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsButtonConfig
import com.yx360.design.compose.atoms.DsEmpty
import com.yx360.design.compose.atoms.DsSpinner

@Composable
private fun DialogContent(
    state: ResolveLinkState,
    modifier: Modifier = Modifier,
) {
    // The fixed 390dp height gives the spinner and the error view the same box, so the modal does
    // not resize when the state changes.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(390.dp),
        contentAlignment = Alignment.Center
    ) {
        // The lambda renders from targetState rather than state, so the outgoing content keeps its
        // old look while it fades out.
        Crossfade(
            targetState = state,
            label = "ResolveInviteLinkState",
            content = { targetState ->
                when (targetState) {
                    is ResolveLinkState.LoadingState -> DsSpinner()
                    is ResolveLinkState.ErrorState -> ErrorContent()
                }
            }
        )
    }
}

@Composable
private fun ErrorContent() {
    // The image has a null contentDescription, so accessibility services read only the title and
    // description.
    DsEmpty(
        title = stringResource(R.string.resolve_link_error_title),
        description = stringResource(R.string.resolve_link_error_subtitle),
        icon = {
            Image(
                painter = painterResource(R.drawable.msg_resolve_link_error),
                contentDescription = null,
            )
        }
    )
}

/**
 * The caller owns the state and dismissal. Passing its own sheetState lets the caller observe or
 * drive the modal; otherwise a remembered one is created here.
 */
@Composable
fun ResolveLinkDialogContent(
    state: ResolveLinkState,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: DsModalState = rememberDsModalState(),
) {
    DsModal(
        onDismissRequest = onDismiss,
        modifier = modifier,
        screenMode = ScreenMode.Hug.INSTANCE,
        state = sheetState,
    ) {
        // The modal has no close-button or bottom-bar slots: the close button sits at the top end
        // above the content and the action bar below it.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
            DsButtonClose(onClick = onDismiss, action = DsButtonClose.Type.Close)
        }
        DialogContent(state)
        // In the loading state bottomBarConfig returns null, so no action bar is drawn and the
        // close button is the only control.
        bottomBarConfig(state, onDismiss)?.let { bar ->
            DsActionBar(
                variant = bar.variant,
                firstButton = bar.firstButtonConfig,
                secondButton = bar.secondButtonConfig,
            )
        }
    }
}

// Only the error state gets an action bar, whose button dismisses the dialog.
@Composable
private fun bottomBarConfig(
    state: ResolveLinkState,
    onDismiss: () -> Unit
) = if (state !is ResolveLinkState.ErrorState) null else {
    // Only the first button is configured here, so the error bar holds a single brand-styled
    // button.
    BottomBarConfig(
        variant = DsActionBar.Variant.Horizontal,
        firstButtonConfig = DsButtonConfig(
            title = AnnotatedString(stringResource(R.string.resolve_link_error_button)),
            variant = DsButton.Style.Brand,
            onClick = onDismiss,
            size = DsButton.Size.Lg
        )
    )
}
