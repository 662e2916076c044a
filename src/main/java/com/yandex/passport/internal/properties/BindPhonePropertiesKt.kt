/*
 * Extension that builds BindPhoneProperties from any UidThemeParams receiver by passing it to
 * BindPhoneProperties.from.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.UidThemeParams

/**
 * Converts [UidThemeParams] interface to implementation.
 */
internal fun UidThemeParams.toBindPhoneProperties(): BindPhoneProperties {
    return BindPhoneProperties.from(this)
}
