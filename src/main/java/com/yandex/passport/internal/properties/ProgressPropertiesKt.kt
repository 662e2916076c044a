package com.yandex.passport.internal.properties

import com.yandex.passport.api.ProgressProperties

/**
 * Converts [ProgressProperties] interface to implementation.
 */
internal fun ProgressProperties.toProgressProperties(): ProgressPropertiesImpl {
    // Delegates to ProgressPropertiesImpl.fromPassportProperties, which holds the conversion rules.
    return ProgressPropertiesImpl.fromPassportProperties(this)
}
