package com.yandex.messaging.ui.settings.privacy.blocked.components

import blockedusers.BlockedUsersViewModel

/**
 * Maps every UI action onto one view-model call; the exhaustive when over the sealed action type
 * stops compiling when a new action is added without a branch here.
 */
fun BlockedUsersViewModel.dispatch(action: BlockedUsersUiAction) {
    when (action) {
        is BlockedUsersUiAction.EditClicked -> enterSelectionMode()
        is BlockedUsersUiAction.UserClicked -> toggleSelection(action.userId)
        is BlockedUsersUiAction.SelectAllClicked -> selectAll()
        is BlockedUsersUiAction.CancelEditingClicked -> clearSelection()
        is BlockedUsersUiAction.UnblockClicked -> unblockSelected()
        is BlockedUsersUiAction.NavigateBackClicked -> navigateBack()
    }
}
