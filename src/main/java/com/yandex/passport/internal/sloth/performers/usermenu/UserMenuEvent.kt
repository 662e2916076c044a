/*
 * Defines the user-menu events: finishing with a chosen item, or a command carrying a callback.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

/**
 * События из slothcode
 */
sealed interface UserMenuEvent {

    data class FinishItem(val item: String, val params: String?) : UserMenuEvent

    data class CommandItem(val command: String, val callback: (String?) -> String?) : UserMenuEvent
}
