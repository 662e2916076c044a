package com.yandex.passport.sloth.ui.string

/**
 * The texts the sloth UI shows by itself; the host maps each one to a string resource.
 */
enum class SlothString {
    ERROR_CONNECTION_LOST,
    ERROR_UNEXPECTED,
    ERROR_404,
    BACK_BUTTON,
    FATAL_ERROR_DIALOG_TEXT,
    FATAL_ERROR_DIALOG_BUTTON,
    DEBUG_INFORMATION_TITLE,
    TRY_AGAIN,
    CLOSE,
    BLOCKED_URL,
}
