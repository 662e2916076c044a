/*
 * Extension mapping the general AccountRequestProperties interface, not a delete-specific one, to
 * PassportDeleteAccountPropertiesImpl through its from.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountRequestProperties

/**
 * Converts [AccountRequestProperties] interface to implementation.
 */
internal fun AccountRequestProperties.toPassportDeleteAccountProperties(): PassportDeleteAccountPropertiesImpl {
    return PassportDeleteAccountPropertiesImpl.from(this)
}
