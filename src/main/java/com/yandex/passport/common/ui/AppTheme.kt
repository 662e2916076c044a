package com.yandex.passport.common.ui

/**
 * This enum is used to define the theme of the app.
 */
enum class AppTheme {
    LIGHT,
    DARK,
    /**
     * FOLLOW_SYSTEM defers to the device setting; LIGHT and DARK override it.
     */
    FOLLOW_SYSTEM
}
