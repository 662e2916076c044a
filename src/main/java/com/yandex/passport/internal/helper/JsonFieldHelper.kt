package com.yandex.passport.internal.helper

import com.yandex.passport.internal.properties.PassportProperties
import java.util.Locale

/**
 * Reads the host's locale setting out of the SDK's properties; null when the host set none.
 */
class JsonFieldHelper internal constructor(private val properties: PassportProperties) {

    val locale: Locale?
        get() = properties.preferredLocale
}
