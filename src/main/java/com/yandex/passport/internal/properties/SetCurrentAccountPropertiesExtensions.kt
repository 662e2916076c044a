package com.yandex.passport.internal.properties

import com.yandex.passport.api.ThemedProgressParams
import com.yandex.passport.api.ThemedUidProgressParams

/**
 * Public entry point that delegates to SetCurrentAccountPropertiesImpl.from.
 */
public fun ThemedProgressParams.toSetCurrentAccountProperties(): SetCurrentAccountPropertiesImpl {
    return SetCurrentAccountPropertiesImpl.from(this)
}

/**
 * Separate path for the uid-carrying params, which uses fromUidParams.
 */
internal fun ThemedUidProgressParams.toSetCurrentAccountProperties(): SetCurrentAccountPropertiesImpl {
    return SetCurrentAccountPropertiesImpl.fromUidParams(this)
}
