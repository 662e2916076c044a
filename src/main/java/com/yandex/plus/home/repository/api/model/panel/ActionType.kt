package com.yandex.plus.home.repository.api.model.panel

/** Where a panel shortcut's action opens its link. */
enum class ActionType {
    CURRENT_WINDOW,
    POPUP,
    NEW_WINDOW,
    DEBUG_PANEL,
    UNKNOWN,
}
