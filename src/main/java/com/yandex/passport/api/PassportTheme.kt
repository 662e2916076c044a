package com.yandex.passport.api

/** The theme the sign-in screens are drawn in; FOLLOW_SYSTEM follows the device's night mode. */
enum class PassportTheme {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM,
    LIGHT_CUSTOM,
}
