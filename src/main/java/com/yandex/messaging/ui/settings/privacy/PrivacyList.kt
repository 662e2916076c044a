/*
 * Renders the privacy settings list as a scrolling column: one row per privacy item from the
 * screen state, then a fixed blocked-users row. Rows handle no clicks themselves; a privacy row
 * passes its PrivacyType up through onItemClick, and the blocked-users row calls
 * onBlockedUsersClick.
 */
package com.yandex.messaging.ui.settings.privacy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.yandex.messaging.R
import com.yandex.messaging.core.ui.isTelemessengerUi
import com.yx360.design.compose.atoms.ControlConfig
import com.yx360.design.compose.atoms.DsListItem
import com.yx360.design.compose.atoms.DsListItemCompact
import com.yx360.design.compose.atoms.TextBase
import androidx.compose.material3.CircularProgressIndicator as ProgressIndicator
import com.yx360.design.compose.atoms.StartSlot
import com.yx360.design.compose.atoms.StartSlotSpec

@Composable
internal fun PrivacyItemsList(
    state: PrivacyScreenUiState,
    onItemClick: (PrivacyType) -> Unit,
    onBlockedUsersClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        item {
            // 8 dp gap above the first privacy row.
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Rows are keyed by PrivacyType, so each type may appear only once in privacyItems,
        // because Compose's lazy list rejects duplicate keys.
        items(
            state.privacyItems,
            key = { it.type },
        ) { item ->
            PrivacyListItem(
                item = item,
                onItemClick = onItemClick
            )
        }
        // The blocked-users row always comes after all the privacy items.
        item {
            DsListItemCompact(
                TextBase.StyledText(stringResource(R.string.blocked_users)),
                StartSlotSpec.NoneSpec,
                endSlot = ControlConfig.ChevronConfig(),
                onClick = onBlockedUsersClick
            )
        }
    }
}

/**
 * Draws one privacy row; its test tag is formatted from the row's localized title, so the tag
 * changes with the locale.
 */
@Composable
private fun PrivacyListItem(
    item: PrivacyItem,
    onItemClick: (PrivacyType) -> Unit,
) {
    // The description appears only when selectedOption is set, e.g. option 1 shows the contacts
    // choice title; a null option leaves it out.
    DsListItem(
        description = item.selectedOption?.let { option ->
            TextBase.ColoredText(stringResource(getOptionTitleRes(option)))
        },
        title = TextBase.StyledText(
            stringResource(item.type.getTitleRes(isTelemessengerUi())),
            2
        ),
        modifier = Modifier.testTag(
            stringResource(
                R.string.profile_privacy_list_item_test_tag,
                stringResource(item.type.getTitleRes(isTelemessengerUi()))
            )
        ),
        startSlot = StartSlot.None,
        endSlot = ControlConfig.ChevronConfig(),
        onClick = {
            onItemClick(item.type)
        },
        trailingContent = {
            if (item.showProgress) {
                // The spinner shows in the trailing slot only while showProgress is true.
                ProgressIndicator()
            }
        }
    )
}
