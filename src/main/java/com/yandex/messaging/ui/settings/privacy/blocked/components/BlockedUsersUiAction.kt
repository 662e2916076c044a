/*
 * Actions the screen sends to the view model's dispatch. UserClicked is a plain class, so two
 * instances with the same userId are not equal.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

sealed class BlockedUsersUiAction {
    data object NavigateBackClicked : BlockedUsersUiAction()
    data object SelectAllClicked : BlockedUsersUiAction()
    data object UnblockClicked : BlockedUsersUiAction()
    class UserClicked(val userId: String) : BlockedUsersUiAction()
    data object EditClicked : BlockedUsersUiAction()
    data object CancelEditingClicked : BlockedUsersUiAction()
}
