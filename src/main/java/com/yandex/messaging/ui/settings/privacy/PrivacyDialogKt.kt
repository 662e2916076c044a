/*
 * Shows a modal for choosing one option of a privacy setting from radio rows. PrivacyDialog draws
 * a heading with a close button and passes the item to PrivacyDialogOptions, which draws one row
 * per option id. Dismissing the modal or pressing close calls onCloseDialog. Tapping a row or its
 * radio passes the item and option id to onSelectOption. The dialog keeps no selection of its own,
 * so the radio moves only when the caller supplies an updated item.
 */
package com.yandex.messaging.ui.settings.privacy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.isTelemessengerUi
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsButtonClose
import com.yx360.design.compose.atoms.DsHeading
import com.yx360.design.compose.atoms.DsListItemCompact
import com.yx360.design.compose.atoms.StartSlotSpec
import com.yx360.design.compose.atoms.TextBase
import app.ui.components2.DsModal

@Composable
internal fun PrivacyDialog(
    selectedItem: PrivacyItem,
    onCloseDialog: () -> Unit,
    onSelectOption: (PrivacyItem, Int) -> Unit,
) {
    // The title resource depends on both the setting type and whether the Telemessenger UI is
    // active.
    val titleRes = selectedItem.type.getTitleRes(isTelemessengerUi())
    DsModal(
        onDismissRequest = { onCloseDialog() },
    ) {
        // The modal has no title or close slots: its heading carries both.
        DsHeading(
            title = stringResource(titleRes),
            endSlot = { DsButtonClose(onClick = { onCloseDialog() }, action = DsButtonClose.Type.Close) },
        )
        PrivacyDialogOptions(
            selectedItem = selectedItem,
            onSelectOption = onSelectOption,
        )
    }
}

@Composable
private fun PrivacyDialogOptions(
    selectedItem: PrivacyItem,
    onSelectOption: (PrivacyItem, Int) -> Unit,
) {
    selectedItem.options.forEach { option ->
        key(option) {
            // When selectedOption is null, no row shows as selected.
            val isSelected = option == selectedItem.selectedOption
            // The test tag embeds the option's localized title, so tests find each row by the text
            // it shows.
            DsListItemCompact(
                title = TextBase.StyledText(stringResource(option.optionTitleRes())),
                startSlot = StartSlotSpec.NoneSpec,
                endSlot = ControlConfig.RadioConfig(
                    selected = isSelected,
                    onClick = { onSelectOption(selectedItem, option) }
                ),
                modifier = Modifier.testTag(
                    stringResource(
                        R.string.profile_privacy_dialog_item_test_tag,
                        stringResource(option.optionTitleRes())
                    )
                ),
                onClick = { onSelectOption(selectedItem, option) }
            )
        }
    }
}
