/*
 * Lists two behaviours for picking users, each with a fixed string key.
 */
package com.yandex.messaging.ui.selectusers

internal enum class RequestUserForActionBehaviour(val key: String) {
    ADD_TO_CHAT("fragment_behavior_add_to_chat"),
    ADD_ADMIN("fragment_behavior_add_admin")
}
