/*
 * Turns each blocked-users screen action into exactly one call on BlockedUsersViewModel. Only
 * UserClicked carries data: its userId is passed on to toggleUserSelection.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

import blockedusers.BlockedUsersViewModel

internal fun BlockedUsersViewModel.dispatch(action: BlockedUsersUiAction) {
    // Each branch is a single call and returns nothing, so a new action type needs its own branch
    // here.
    when (action) {
        is BlockedUsersUiAction.EditClicked -> selectAll()
        is BlockedUsersUiAction.UserClicked -> toggleUserSelection(action.userId)
        is BlockedUsersUiAction.SelectAllClicked -> selectAllUsers()
        is BlockedUsersUiAction.CancelEditingClicked -> clearSelection()
        is BlockedUsersUiAction.UnblockClicked -> unblockSelected()
        is BlockedUsersUiAction.NavigateBackClicked -> unblockAll()
    }
}
