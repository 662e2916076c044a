/*
 * Renders a screen on which the user picks one entry from a list of chooser items, either an
 * existing account or an option to add another, and then confirms the choice. The selected
 * position lives in one saveable integer state shared by the radio rows and the Continue button.
 * Tapping a row only records its index. The onItemSelected callback fires only when Continue is
 * pressed while a row is selected.
 */
package com.yandex.passport.internal.ui.bouncer.chooser

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.yandex.passport.R
import com.yandex.passport.internal.ui.common.component.PassportPrimaryButton
import com.yandex.passport.internal.ui.common.component.PassportRadioButton

/**
 * Nothing is reported to the caller while rows are tapped; the chosen item is handed over once,
 * from the Continue button's click.
 */
@Composable
internal fun MasterChooser(
    masterChooserItems: List<ChooserViewModel.ChooserItem>,
    onItemSelected: (ChooserViewModel.ChooserItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
    ) {
        // The title and hint are centred and use the same side padding as the list, so all three
        // line up.
        Text(
            text = stringResource(R.string.passport_choose_master_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 24.dp, end = 24.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(R.string.passport_choose_master_hint),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 8.dp, end = 24.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // -1 means that no item is selected yet
        var selectedItemIndex by rememberSaveable { mutableIntStateOf(-1) }

        // weight(1F, fill = false) lets the list use at most the height left after the texts and
        // button without stretching to fill it; with verticalScroll, a long list scrolls inside
        // that space and Continue stays on screen.
        Column(
            modifier = Modifier.selectableGroup().weight(1F, fill = false)
                .padding(start = 24.dp, top = 32.dp, end = 24.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            // Rows are matched to selection by list position, so tapping the second of three rows
            // sets selectedItemIndex to 1.
            masterChooserItems.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .selectable(
                            selected = selectedItemIndex == index,
                            role = Role.RadioButton,
                            onClick = { selectedItemIndex = index },
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The radio button gets no click handler of its own, so the whole row is the
                    // single click target and carries the radio role.
                    PassportRadioButton(
                        checked = selectedItemIndex == index, onClick = null
                    )
                    // This when lists no else branch: accounts show their display name, and the
                    // add-account entry shows a fixed string.
                    Text(
                        text = when (item) {
                            is ChooserViewModel.ChooserItem.AccountPhoneNumber -> item.masterAccount.displayName
                            is ChooserViewModel.ChooserItem.AddAccountItem ->
                                stringResource(R.string.passport_choose_master_option_another)
                        },
                        modifier = Modifier.padding(start = 16.dp),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }

        // With no row picked (index -1), the button is disabled; after picking index 1, Continue
        // passes masterChooserItems[1].
        PassportPrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            text = stringResource(R.string.passport_choose_master_button_continue),
            onClick = { if (selectedItemIndex != -1) onItemSelected(masterChooserItems[selectedItemIndex]) },
            enabled = selectedItemIndex != -1
        )
    }

}
