package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportLogoutProperties

/**
 * Converts [PassportLogoutProperties] interface to implementation.
 */
internal fun PassportLogoutProperties.toPassportLogoutProperties(): PassportLogoutPropertiesImpl {
    // Delegates to PassportLogoutPropertiesImpl.fromProperties, which holds the conversion rules for logout
    // properties.
    return PassportLogoutPropertiesImpl.fromProperties(this)
}
