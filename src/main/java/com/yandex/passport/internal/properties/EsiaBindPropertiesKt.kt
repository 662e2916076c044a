/*
 * Extension building EsiaBindProperties from a TokenRequestProperties receiver through
 * EsiaBindProperties.from.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.TokenRequestProperties

internal fun TokenRequestProperties.toEsiaBindProperties(): EsiaBindProperties {
    return EsiaBindProperties.from(this)
}
