/*
 * Assembles the privacy settings screen as a Scaffold with a back-navigating top bar around the
 * privacy list, and draws PrivacyDialog on top whenever the state has a selected item. Callbacks
 * pass straight through, so the dialog opens and closes only as the caller changes
 * state.selectedItem.
 */
package com.yandex.messaging.ui.settings.privacy

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.yx360.design.compose.atoms.topbar.DsTopBar
import app.colors.DsTheme2 as DsTheme

@Composable
internal fun PrivacyScreen(
    state: PrivacyScreenUiState,
    onItemClick: (PrivacyType) -> Unit,
    onSelectOption: (PrivacyType, Int) -> Unit,
    onCloseDialog: () -> Unit,
    onBlockedUsersClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier.fillMaxHeight(),
        topBar = {
            DsTopBar(
                DsTopBar.TopBarTitle.Title.NoTitle,
                DsTopBar.scrollBehavior(),
                onNavigationClick = onBackClick
            )
        },
        containerColor = DsTheme.colors.background,
        content = { innerPadding ->
            PrivacyItemsList(
                state,
                onItemClick,
                onBlockedUsersClick,
                modifier = Modifier.padding(innerPadding)
            )
        }
    )
    // The local copy lets the null check smart-cast the selected item.
    val selectedItem = state.selectedItem
    if (selectedItem != null) {
        // The dialog reports the whole item, but the caller receives only its type with the chosen
        // option.
        PrivacyDialog(
            selectedItem = selectedItem,
            onCloseDialog = onCloseDialog,
            onSelectOption = { item, option -> onSelectOption(item.type, option) }
        )
    }
}
