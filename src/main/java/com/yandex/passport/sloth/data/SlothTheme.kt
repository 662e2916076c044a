package com.yandex.passport.sloth.data

/**
 * Theme choice: always light, always dark, or following the system setting.
 */
enum class SlothTheme {
    LIGHT, DARK, FOLLOW_SYSTEM
}
