package com.yandex.passport.internal.properties

import com.yandex.passport.api.ProgressProperties

/**
 * Converts [ProgressProperties] interface to implementation.
 */
internal fun ProgressProperties.toProgressProperties(): ProgressPropertiesImpl {
    // Delegates to ProgressPropertiesImpl.from, which holds the conversion rules.
    return ProgressPropertiesImpl.from(this)
}
