/*
 * Declares three method constants: VERSION, ALL_ACCOUNTS_FROM_BACKUP and LOGIN_ACCOUNT.
 */
package com.yandex.passport.api.internal.integration

enum class `TestInternalDataResponder$Method` {
    VERSION,
    ALL_ACCOUNTS_FROM_BACKUP,
    LOGIN_ACCOUNT
}
