/*
 * Renders a contacts settings page in Compose with a top bar for going back, a heading, a row that
 * toggles contact sync and a row that starts contact deletion, plus a confirmation dialog. Every
 * user action goes out through Callbacks, and nothing here changes state, so the screen only
 * mirrors ContactsSettingsUiState. Root reads plain fields of that state for the rows and collects
 * its dialog flag, so the dialog appears or vanishes whenever the state's owner flips that flag.
 */
package dalrodex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.yandex.messaging.R
import com.yx360.design.compose.atoms.DsActionBar
import com.yx360.design.compose.atoms.DsButton
import com.yx360.design.compose.atoms.DsButtonConfig
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.DsSpinner
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.TextBase
import com.yx360.design.compose.atoms.topbar.DsTopBar

import app.icons.RepeatOutlineMdRegular
import app.icons.TrashOutlineMd
import app.ui.components2.DsModal
import app.ui.components2.ScreenMode
import app.colors.DsTheme2 as DsTheme

object ContactsSettingsScreen {
    /**
     * Implemented by the screen's owner; each method reports one user action and returns nothing,
     * so the UI changes only once the owner updates the state.
     */
    interface Callbacks {
        fun onBackPressed()
        fun onSyncContactsChanged(checked: Boolean)
        fun onDeleteContactsPressed()
        fun onDialogButtonClicked(yes: Boolean)
        fun onDialogClosed()
    }

    /**
     * The caller's modifier goes only to the Scaffold, and the column is padded by the Scaffold's
     * inner padding so the rows stay clear of the top bar.
     */
    @Composable
    internal fun Root(
        state: ContactsSettingsUiState,
        callbacks: Callbacks,
        modifier: Modifier = Modifier
    ) {
        Scaffold(
            topBar = makeTopBar(callbacks::onBackPressed),
            modifier = modifier.fillMaxWidth(),
            containerColor = DsTheme.colors.background,
        ) { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                Header()
                SyncToggle(
                    state = state,
                    onSyncContactsChanged = callbacks::onSyncContactsChanged
                )
                DeleteButton(
                    state = state,
                    onClick = callbacks::onDeleteContactsPressed
                )
            }
        }

        // Collected with lifecycle awareness, so collection stops while the lifecycle owner is not
        // active; the dialog is emitted after the Scaffold, outside its content column.
        val dialogShown by state.deleteContactsDialogShown.collectAsStateWithLifecycle()
        if (dialogShown) {
            ConfirmDeleteDialog(
                onDialogButtonClicked = callbacks::onDialogButtonClicked,
                onDialogClosed = callbacks::onDialogClosed
            )
        }
    }

    /**
     * Both buttons report through one Boolean callback, with true for the danger button and false
     * for the neutral one, while dismissing the modal calls onDialogClosed, so a cancel can arrive
     * by either path.
     */
    @Composable
    fun ConfirmDeleteDialog(
        onDialogButtonClicked: (Boolean) -> Unit,
        onDialogClosed: () -> Unit,
    ) {
        DsModal(
            onDismissRequest = onDialogClosed,
            screenMode = ScreenMode.Hug.INSTANCE,
        ) {
            DsHeading(
                title = stringResource(R.string.messaging_profile_settings_contacts_delete_title),
                size = DsHeading.Size.Xs,
                align = DsHeading.Align.Center,
            )
            DsActionBar(
                variant = DsActionBar.Variant.Vertical,
                firstButton = DsButtonConfig(
                    title = AnnotatedString(stringResource(R.string.purge_contacts_confirmation_positive)),
                    variant = DsButton.Style.Danger,
                    onClick = { onDialogButtonClicked(true) },
                    size = DsButton.Size.Lg,
                ),
                secondButton = DsButtonConfig(
                    title = AnnotatedString(stringResource(R.string.purge_contacts_confirmation_negative)),
                    variant = DsButton.Style.Neutral,
                    onClick = { onDialogButtonClicked(false) },
                    size = DsButton.Size.Lg,
                ),
            )
        }
    }

    @Composable
    private fun Header() {
        DsHeading(
            title = stringResource(R.string.messaging_profile_settings_contacts),
        )
    }

    /**
     * The toggle hands over the value it reports, and a tap on the row itself sends the negation
     * of deviceSyncSelected, for example true when it is false, so both paths report the wanted
     * value rather than the current one.
     */
    @Composable
    private fun SyncToggle(
        state: ContactsSettingsUiState,
        onSyncContactsChanged: (Boolean) -> Unit
    ) {
        DsListItem(
            title = TextBase.StyledText(stringResource(R.string.messaging_profile_settings_contacts_sync)),
            startSlot = StartSlot.Icon(rememberVectorPainter(DsTheme.elevations.RepeatOutlineMdRegular)),
            modifier = Modifier.testTag(stringResource(R.string.profile_privacy_list_item_test_tag)),
            endSlot = ControlConfig.ToggleConfig(
                selected = state.deviceSyncSelected,
                enabled = state.deviceSyncEnabled,
                onSelectedChange = onSyncContactsChanged,
            ),
            onClick = { onSyncContactsChanged(!state.deviceSyncSelected) },
        )
    }

    /**
     * The title and icon use the danger colour, the row's enabled flag follows
     * deleteContactsEnabled, and the trailing spinner appears only while deleteContactsProgress is
     * true.
     */
    @Composable
    private fun DeleteButton(
        state: ContactsSettingsUiState,
        onClick: () -> Unit
    ) {
        DsListItem(
            title = TextBase.StyledText(
                text = stringResource(R.string.messaging_profile_settings_contacts_delete),
                color = DsTheme.colors.danger,
            ),
            description = TextBase.ColoredText(
                text = stringResource(R.string.messaging_profile_settings_contacts_delete_descr),
            ),
            startSlot = StartSlot.Icon(
                painter = rememberVectorPainter(DsTheme.elevations.TrashOutlineMd),
                tint = DsTheme.colors.danger,
            ),
            modifier = Modifier.testTag(stringResource(R.string.profile_settings_contacts_delete_test_tag)),
            trailingContent = {
                if (state.deleteContactsProgress) {
                    DsSpinner()
                }
            },
            endSlot = ControlConfig.NoneConfig,
            enabled = state.deleteContactsEnabled,
            onClick = onClick,
        )
    }

    /**
     * Returns a composable lambda rather than composing directly because Scaffold takes its top
     * bar as a slot; the bar has no title and calls onBackPressed on navigation click.
     */
    private fun makeTopBar(onBackPressed: () -> Unit): @Composable () -> Unit = {
        DsTopBar(DsTopBar.TopBarTitle.Title.NoTitle, DsTopBar.scrollBehavior(), onNavigationClick = onBackPressed)
    }
}
