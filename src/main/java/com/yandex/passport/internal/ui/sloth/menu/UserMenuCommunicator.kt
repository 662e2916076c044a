package com.yandex.passport.internal.ui.sloth.menu

/**
 * Processes the user menu's requests (the component's `getUserMenuRequestsProcessor`), mapping its
 * messages through [mapper]. Built by [UserMenuModule]; its callers in the tree call no member yet.
 */
internal class UserMenuCommunicator(
    val mapper: UserMenuMessageMapper,
)
