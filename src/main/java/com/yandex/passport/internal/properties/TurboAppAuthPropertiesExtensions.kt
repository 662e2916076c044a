/*
 * Adds an extension converting public AccountInfoParams into internal TurboAppAuthProperties.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountInfoParams

/**
 * Delegates entirely to TurboAppAuthProperties.fromPassportProperties, written with fully
 * qualified names.
 */
internal fun AccountInfoParams.toTurboAppAuthProperties(): com.yandex.passport.internal.properties.TurboAppAuthProperties {
    return com.yandex.passport.internal.properties.TurboAppAuthProperties.fromPassportProperties(this)
}
