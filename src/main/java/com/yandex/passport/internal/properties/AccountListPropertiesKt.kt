/*
 * Extension turning any AccountListProperties2 into AccountListProperties by passing the receiver
 * to AccountListProperties.from.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.AccountListProperties2

/**
 * Converts [AccountListProperties2] interface to implementation.
 */
internal fun AccountListProperties2.toAccountListProperties(): AccountListProperties {
    return AccountListProperties.from(this)
}
