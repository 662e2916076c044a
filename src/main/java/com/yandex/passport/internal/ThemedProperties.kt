package com.yandex.passport.internal

import com.yandex.passport.api.PassportTheme

/** Properties of a screen that is shown in a theme the host picks. */
interface ThemedProperties {
    val theme: PassportTheme
}
