/*
 * Extension that builds AccountNotAuthorizedProperties from any MessageProperties receiver by
 * handing it to AccountNotAuthorizedProperties.from.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.MessageProperties

/**
 * Converts [MessageProperties] interface to implementation.
 */
internal fun MessageProperties.toAccountNotAuthorizedProperties(): AccountNotAuthorizedProperties {
    return AccountNotAuthorizedProperties.from(this)
}
