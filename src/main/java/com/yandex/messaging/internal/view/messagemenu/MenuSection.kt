/*
 * Lists the groups a message menu's entries are sorted into.
 */
package com.yandex.messaging.internal.view.messagemenu

enum class MenuSection {
    First,
    Second,
    Third,
    Fourth,
    DangerZone
}
