package com.yandex.passport.internal.properties

import com.yandex.passport.api.ThemedProgressParams
import com.yandex.passport.api.ThemedUidProgressParams

/**
 * Public entry point that delegates to SetCurrentAccountPropertiesImpl.fromPassportProperties.
 */
internal fun ThemedProgressParams.toSetCurrentAccountProperties(): SetCurrentAccountPropertiesImpl {
    return SetCurrentAccountPropertiesImpl.fromPassportProperties(this)
}

/**
 * Separate path for the uid-carrying params, which uses fromSetCurrentAccountProperties.
 */
internal fun ThemedUidProgressParams.toSetCurrentAccountPropertiesAlt(): SetCurrentAccountPropertiesImpl {
    return SetCurrentAccountPropertiesImpl.fromSetCurrentAccountProperties(this)
}
