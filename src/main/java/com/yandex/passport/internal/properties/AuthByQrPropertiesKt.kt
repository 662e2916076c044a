/*
 * Extension building AuthByQrProperties from a PassportFlags receiver through
 * AuthByQrProperties.from.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportFlags

internal fun PassportFlags.toAuthByQrProperties(): AuthByQrProperties {
    return AuthByQrProperties.from(this)
}
