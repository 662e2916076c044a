/*
 * Shows a modal for sharing an invite link, driven by an InviteLinkViewModel. The view model's
 * state flow feeds the stateless screen, and the button and toggle callbacks go back to the view
 * model. Its one-off events either start an external activity with the generated link or show an
 * error. When that activity returns RESULT_OK, the dialog closes and a toast reports that the link
 * was copied. The copy button is disabled while the state reports loading, so repeated taps cannot
 * request another link.
 */
package app.invitelink

import H0.dp
import So.showError
import So.showToast
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ui.common.ObserveAsEvents
import app.ui.components2.DsModal
import app.ui.components2.ScreenMode
import com.yandex.messaging.R
import com.yandex.messaging.ui.settings.veldaTec.InviteLinkType
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.ListItemLines
import com.yx360.design.compose.atoms.StartSlot
import activityresult.StartActivityForResult
import app.icons.ShieldOutlineIcon
import injection3.LocalViewModelFactoryProvider
import t1.collectAsStateWithLifecycle
import veldaTec.Illustration
import v0.painterResource
import v0.stringResource
import w1.viewModel
import ZK.DsTheme

/**
 * Fixed height of the illustration, so the layout below it does not shift with the drawable's own
 * size.
 */
private val imageHeight = 218.dp

/**
 * Диалог для редактирования ссылки на Veltevan
 *
 * @param activity активити экрана, используется для показа уведомлений
 * @param modifier модификатор для внешнего [DsModal]
 * @param onDismiss cb для закрытия диалога
 * @param viewModel вью модель диалога
 */
@Composable
public fun VeldaTecDialogRoot(
    activity: Activity,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    viewModel: InviteLinkViewModel = LocalViewModelFactoryProvider.current!!.let { factory ->
        viewModel { factory.create(InviteLinkViewModel::class.java) }
    },
) {
    // Collected with lifecycle awareness, so state updates stop reaching the UI while the screen
    // is below the started state.
    val uIState by viewModel.uiState.collectAsStateWithLifecycle()

    // Registered once per composition. Its callback only reacts to RESULT_OK, so a cancelled or
    // failed activity leaves the dialog open with nothing shown.
    val launcher =
        rememberLauncherForActivityResult(
            contract = StartActivityForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The dialog is closed first, and the toast goes through the activity rather than
                // the dialog.
                onDismiss()
                activity.showToast(
                    R.string.invitelink_copied_notification
                )
            }
        }

    // Events are handled once each, unlike uiState. For LinkGenerated, the link is passed straight
    // to the launcher as the input of the started activity.
    ObserveAsEvents(viewModel.events) {
        when (it) {
            is InviteLinkEvent.LinkGenerated -> launcher.launch(it.link)

            is InviteLinkEvent.LinkGenerationFailed -> {
                    activity.showError(
                        R.string.tm_temp_link_generation_fail,
                    )
                }
        }
    }

    // ScreenMode.Hug lets the modal take the height of its content. The content lambda gets a
    // hidden flag from the modal.
    DsModal(
        modifier = modifier,
        onDismissRequest = onDismiss,
        screenMode = ScreenMode.Hug.INSTANCE,
        content = { hidden ->
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // Stays in the top-end corner whether or not the content is hidden. Tapping it
                // uses the same onDismiss as a dismiss request on the modal.
                DsButtonClose(onClick = onDismiss, action = DsButtonClose.Type.Close)
            }
            if (!hidden) {
                // Composed only while the modal is not hidden. The test tag is what UI tests use
                // to find the screen.
                TelemessengerVeldaTecScreen(
                    uiState = uIState,
                    modifier = Modifier.testTag("invite_link_to_messenger_screen"),
                    onCopyLinkButtonClick = viewModel::onCopyLinkButtonClick,
                    onLinkTypeChanged = viewModel::onLinkTypeChanged,
                )
            }
        }
    )
}

/**
 * Stateless screen: it only reads VeldaTecUiState and reports user actions through the two
 * callbacks, which lets it be previewed or tested without a view model.
 */
@Composable
public fun TelemessengerVeldaTecScreen(
    uiState: VeldaTecUiState,
    onCopyLinkButtonClick: () -> Unit,
    onLinkTypeChanged: (InviteLinkType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scrolls vertically so all the content stays reachable when the modal is shorter than it.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(DsTheme.elevations.spacing))
        Illustration(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(imageHeight),
            painter = painterResource(R.drawable.tm_invite_link),
        )
        Spacer(modifier = Modifier.height(DsTheme.elevations.imageSpacing))
        InviteLinkHeader(modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(DsTheme.elevations.headerSpacing))
        // Disabled while uiState.isLoading is true, so a second link request cannot start until
        // the first one resolves.
        CopyLinkButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = DsTheme.elevations.horizontalPadding),
            enabled = !uiState.isLoading,
            onClick = onCopyLinkButtonClick,
        )
        Spacer(modifier = Modifier.height(DsTheme.elevations.spacing))
        // Any selected type other than TEMPORARY shows the toggle as off.
        val checked = uiState.selectedLinkType == InviteLinkType.TEMPORARY
        // Maps the toggle back to a type. Turning it on sends TEMPORARY, and turning it off sends
        // PERMANENT. The screen does not flip checked itself; it only changes once the view model
        // emits the new selectedLinkType.
        TemporaryLinkToggle(
            checked = checked,
            onCheckedChange = {
                onLinkTypeChanged(
                    if (it) {
                        InviteLinkType.TEMPORARY
                    } else {
                        InviteLinkType.PERMANENT
                    }
                )
            }
        )
        Spacer(modifier = Modifier.height(DsTheme.elevations.bottomSpacing))
    }
}

@Composable
private fun InviteLinkHeader(modifier: Modifier = Modifier) {
    DsHeading(
        text = stringResource(R.string.veltevan_invite_link_info_title),
        modifier = modifier,
        align = DsHeading.Align.Center,
        subtitle =
            stringResource(
                R.string.veltevan_invite_link_info_subtitle,
            ),
    )
}

/**
 * Brand-styled large button whose enabled state comes entirely from the caller.
 */
@Composable
private fun CopyLinkButton(
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    DsButton(
        modifier = modifier,
        text = stringResource(R.string.veltevan_invite_link_share_button),
        onClick = onClick,
        style = DsButton.Style.Brand,
        size = DsButton.Size.Lg,
        enabled = enabled
    )
}

/**
 * List item with a shield icon whose toggle control shows checked and reports changes through
 * onCheckedChange.
 */
@Composable
private fun TemporaryLinkToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    DsListItem(
        text = ListItemLines.SectionItem(stringResource(R.string.veltevan_invite_link_temporary_label)),
        startSlot = StartSlot.Icon(DsTheme.icons.ShieldOutlineIcon()),
        modifier = modifier,
        control = ControlConfig.ToggleConfig(
            checked = checked,
            onCheckedChange = onCheckedChange,
        ),
        description = ListItemLines.Description(stringResource(R.string.veltevan_invite_link_temporary_description))
    )
}
