package com.yandex.passport.internal.properties

import com.yandex.passport.api.LoginProperties2

/**
 * Converts [LoginProperties2] interface to implementation.
 */
internal fun LoginProperties2.toLoginProperties(): LoginProperties {
    // Delegates to LoginProperties.from, which holds the conversion rules.
    return LoginProperties.from(this)
}
