/*
 * Lists the navigation events the blocked-users screen can emit; the only one is going back.
 */
package com.yandex.messaging.ui.settings.privacy.blocked.components

sealed class BlockedUsersNavigation {
    data object NavigateBack : BlockedUsersNavigation()
}
