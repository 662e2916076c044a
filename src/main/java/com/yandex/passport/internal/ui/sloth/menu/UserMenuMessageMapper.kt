package com.yandex.passport.internal.ui.sloth.menu

import javax.inject.Inject

/**
 * Turns the user menu's messages into what its communicator passes on. Unscoped: each
 * [UserMenuMessageMapperFactory] call gives a new one. Its callers in the tree call no member yet.
 */
internal class UserMenuMessageMapper @Inject constructor()
